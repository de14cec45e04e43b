package app.chat.collect

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import views.ViewUtils.ClickListener
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.ItemChatRankBinding
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.ChatMsgListBean
import image.blur.loadImage

/**
 * The caller supplies the diffing rules, unlike ChatHistoryAdapter, which fixes its own callback.
 */
class ChatRankAdapter(callback: DiffUtil.ItemCallback<ChatMsgListBean>) : BaseLoadAdapter<ChatMsgListBean, ItemChatRankBinding>(callback) {
	override fun bindViewWithHolderDetails(
		holder: BaseLoadAdapter.BindingViewHolder,
		item: ChatMsgListBean?,
		binding: ItemChatRankBinding,
		position: Int
	) {
		// A null item returns before any view is touched, so the row keeps whatever it showed
		// before.
		if (item == null) return

		binding.ivFilter.loadImage(
			item.avatar["url"]?.substringBefore("?"), R.drawable.ic_head_holder
		)
		binding.clRoot.helper.apply {
			// The first three positions give both contentLayout and rankFrame a pair of fixed
			// colors through setGradientColors, and all later rows share one color through
			// setSolidColor.
			when (position) {
				0 -> {
					setGradientColors(intArrayOf(Color.parseColor("#151410"), Color.parseColor("#1D1711")))
					binding.flRoot.helper.setGradientColors(intArrayOf(Color.parseColor("#E5D3B1"), Color.parseColor("#E8D081")))
				}

				1 -> {
					setGradientColors(intArrayOf(Color.parseColor("#18182D"), Color.parseColor("#222248")))
					binding.flRoot.helper.setGradientColors(intArrayOf(Color.parseColor("#D2D3FB"), Color.parseColor("#8988DC")))
				}

				2 -> {
					setGradientColors(intArrayOf(Color.parseColor("#1C1417"), Color.parseColor("#2B1C23")))
					binding.flRoot.helper.setGradientColors(intArrayOf(Color.parseColor("#C3A39D"), Color.parseColor("#9D7264")))
				}

				else -> {
					setSolidColor(Color.parseColor("#232323"))
					binding.flRoot.helper.setSolidColor(Color.parseColor("#232323"))
				}
			}
		}
		binding.ivRank.apply {
			// Only the top three rows show a badge; the else branch serves position 2 and also the
			// hidden rows, which still get a resource set.
			visibility = if (position < 3) View.VISIBLE else View.GONE
			setImageResource(
				when (position) {
					0 -> R.drawable.ic_rank_1
					1 -> R.drawable.ic_rank_2
					else -> R.drawable.ic_rank_3
				}
			)
		}
		binding.tvName.text = item.name
		binding.tvHeart.text = item.intimacyValue.toString()
		// Taps are taken on rankFrame rather than contentLayout, and they report the item with the
		// position captured at bind time.
		binding.flRoot.setOnClickListener(ClickListener {
			itemClickListener?.invoke(item, position)
		})
	}
}
