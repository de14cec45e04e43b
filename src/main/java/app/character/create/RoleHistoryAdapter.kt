/*
 * Cards of the user's roles on the server (public or private lists), two to a row: cover, name,
 * introduction, card count, collect count, NSFW mark, tags and the review state (in review or
 * rejected; passed roles show none). A tap goes to the click listener, the edit text to onEdit and
 * the review state icon to onReport.
 */
package app.character.create

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.HomeSubFragment.RoleTagAdapter
import com.cyvirel.fantasy.databinding.AdapterRoleNetGenerateBinding
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CharacterHistory
import com.fantasychat.withai.R
import image.blur.loadImage
import views.setOnClick

class RoleHistoryAdapter : BaseLoadAdapter<CharacterHistory, AdapterRoleNetGenerateBinding>(DiffCallback()) {

    var onEdit: ((CharacterHistory?, Int) -> Unit)? = null
    var onReport: ((CharacterHistory?, Int) -> Unit)? = null

    override fun bindViewWithHolderDetails(
        holder: BindingViewHolder,
        item: CharacterHistory?,
        binding: AdapterRoleNetGenerateBinding,
        position: Int
    ) {
        item ?: return
        binding.ivImage.loadImage(item.coverImage["url"] ?: item.avatar)
        binding.tvTitle.text = item.name
        binding.tvDesc.text = item.personality
        binding.tvDesc.visibility = if (item.personality.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvPic.text = item.cardNum.toString()
        binding.tvHot.text = item.collectNum.toString()
        binding.ivNsfw.visibility = if (item.type == 1) View.VISIBLE else View.GONE
        // 1 in review, 2 rejected, 3 passed.
        when (item.status) {
            1 -> binding.ivStatus.setImageResource(R.drawable.iv_image_generate)
            2 -> binding.ivStatus.setImageResource(R.drawable.role_warn)
        }
        binding.ivStatus.visibility = if (item.status == 1 || item.status == 2) View.VISIBLE else View.GONE
        binding.rvTag.visibility = if (item.searchTag.isNotEmpty()) View.VISIBLE else View.GONE
        if (item.searchTag.isNotEmpty()) {
            val tagAdapter = RoleTagAdapter()
            binding.rvTag.layoutManager = LinearLayoutManager(binding.rvTag.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvTag.adapter = tagAdapter
            tagAdapter.setItems(item.searchTag.split(","))
            binding.rvTag.setOnTouchListener(TagTouchListener())
        }
        binding.tvEdit.setOnClick { onEdit?.invoke(item, position) }
        binding.ivStatus.setOnClick { onReport?.invoke(item, position) }
    }

    class DiffCallback : DiffUtil.ItemCallback<CharacterHistory>() {
        override fun areItemsTheSame(oldItem: CharacterHistory, newItem: CharacterHistory) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CharacterHistory, newItem: CharacterHistory) = oldItem == newItem
    }
}
