/*
 * Binds creator character cards in a paged list. Each card gets its cover, name, personality, card
 * count, an abbreviated popularity count and optional tags, and a click is routed to
 * CharacterClickListener. CharacterDiffCallback treats rows with the same id as the same row and
 * compares full equality to decide whether to rebind.
 */
package character.detail

import android.icu.text.DecimalFormat
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.character.create.CharacterClickListener
import app.touch.TouchConsumer
import app.ui.HomeSubFragment.RoleTagAdapter
import views.ViewUtils.ClickListener
import com.cyvirel.fantasy.databinding.AdapterRoleNetGenerateBinding
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CreatorCharacter
import image.blur.loadImage

class CharacterAdapter: BaseLoadAdapter<CreatorCharacter, AdapterRoleNetGenerateBinding>(CharacterDiffCallback()) {

    override fun bindViewWithHolderDetails(
        holder: BaseLoadAdapter.BindingViewHolder,
        item: CreatorCharacter?,
        binding: AdapterRoleNetGenerateBinding,
        position: Int
    ) {
        // A null item skips all binding for this holder.
        item?.run {

            binding.run {

                ivImage.loadImage(item.coverImage["url"],
                    set = PlaceholderInitializer
                )

                tvTitle.text = item.name
                val desc =item.personality
                tvDesc.text = desc
                // The personality line is hidden when the text is empty.
                tvDesc.visibility = if (item.personality.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // ivNsfw shows only when type equals 1; every other value hides it.
                ivNsfw.visibility =if (item.type ==1) View.VISIBLE else View.GONE
                tvPic.text = item.cardNum.toString()
                //热门值，按 K / M 缩写
                val collectNum = item.collectNum
                val format = DecimalFormat("0.##")
                // Worked examples: 999 shows "999", 1500 gives 1.5, shown as "1.5K", and 2345678
                // gives about 2.3457, shown as "2.35M". The "0.##" pattern drops trailing zeros,
                // so 2000 shows "2K". ICU DecimalFormat uses the default locale's decimal
                // separator.
                tvHot.text = if (collectNum < 1000) {
                    collectNum.toString()
                } else if (collectNum < 1000000) {
                    format.format(collectNum.toFloat() / 1000) + "K"
                } else {
                    format.format(collectNum.toFloat() / 1000000) + "M"
                }
                // The status and edit controls are always hidden in this list.
                ivStatus.visibility = View.GONE
                tvEdit.visibility = View.GONE


                rvTag.run {
                    visibility = if (item.searchTag.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // A new RoleTagAdapter and layout manager are built on every bind. Tags come
                    // from splitting on commas, so "a,b" becomes two chips. An empty tag string
                    // never reaches the split.
                    if (item.searchTag.isNotEmpty()) {
                        val adapter = RoleTagAdapter()
                        layoutManager = LinearLayoutManager(
                            context, LinearLayoutManager.HORIZONTAL, false
                        )
                        this.adapter = adapter
                        adapter.setItems(item.searchTag.split(","))
                        setOnTouchListener(TouchConsumer(1))
                    }

                }

                // The click listener receives the bind-time position, the item, the constant 1 and
                // this adapter.
                root.setOnClickListener(ClickListener(
                    CharacterClickListener(position,item,1,this@CharacterAdapter)
                    ))
            }

        }
    }
    /**
     * Rows match by id, and contents match through CreatorCharacter's equals.
     */
    class CharacterDiffCallback : DiffUtil.ItemCallback<CreatorCharacter>() {
        override fun areItemsTheSame(oldItem: CreatorCharacter, newItem: CreatorCharacter) : Boolean{
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CreatorCharacter, newItem: CreatorCharacter) : Boolean{
            return oldItem == newItem
        }
    }
}
