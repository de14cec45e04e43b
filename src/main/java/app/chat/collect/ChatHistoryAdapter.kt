package app.chat.collect

import android.text.format.DateUtils
import android.view.View
import app.core.AppContext
import views.ViewUtils.ClickListener
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.ItemChatHistoryBinding
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.ChatMsgListBean
import image.blur.loadImage
import java.text.SimpleDateFormat
import java.util.Locale

class ChatHistoryAdapter : BaseLoadAdapter<ChatMsgListBean, ItemChatHistoryBinding>(ChatMsgDiffCallback()) {
	/**
	 * Only the delete button calls this, passing the row's item and bound position; ordinary taps
	 * go to itemClickListener instead.
	 */
	var clickHandler: ((ChatMsgListBean, Int) -> Unit)? = null
	override fun bindViewWithHolderDetails(
		holder: BaseLoadAdapter.BindingViewHolder,
		item: ChatMsgListBean?,
		binding: ItemChatHistoryBinding,
		position: Int
	) {
		if (item == null) return

		// The flag is local to each bind, so every rebind starts with the delete overlay hidden,
		// and the listeners below share this one captured flag.
		var isDeleteFlag = false

		binding.ivFilter.loadImage(
			item.avatar["url"]?.substringBefore("?"), R.drawable.ic_head_holder
		)
		binding.tvCount.apply {
			visibility = if (item.unreadNum <= 0) View.GONE else View.VISIBLE
			// Counts above 99 collapse to "99+", so 150 shows "99+ ", and a zero or negative count
			// hides the badge.
			text = "${if (item.unreadNum > 99) "99+" else item.unreadNum} "
		}
		binding.tvName.text = item.name
		binding.tvContent.text = item.lastReply
		if (item.lastReplyTimeInt > 0) {
			// The stored value is in seconds, so it is multiplied into milliseconds for DateUtils
			// and SimpleDateFormat.
			val time = item.lastReplyTimeInt * 1000L
			val isToday = DateUtils.isToday(time)
			// Shifting the time forward one day (86400000 ms) lands on today only when the
			// original time was yesterday.
			val isYesterday = DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)
			binding.tvTime.text = if (isToday) {
				val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
				sdf.format(time)
			} else if (isYesterday) {
				"${AppContext.get().getString(R.string.yesterday)} ${
					SimpleDateFormat(
						"HH:mm",
						Locale.getDefault()
					).format(time)
				}"
			} else {
				SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time)
			}
		} else {
			// Without a positive timestamp, the raw uTime text is shown unformatted.
			binding.tvTime.text = item.uTime
		}

		binding.clRoot.setOnClickListener(ClickListener {
			itemClickListener?.invoke(item, position)
		})
		//取消删除
		binding.clDelete.apply {
			visibility = if (isDeleteFlag) View.VISIBLE else View.GONE
			setOnClickListener(ClickListener {
				isDeleteFlag = false
				visibility = View.GONE
			})
		}
		//点击删除
		binding.llDelete.setOnClickListener(ClickListener {
			isDeleteFlag = false
			binding.clDelete.visibility = View.GONE
			clickHandler?.invoke(item, position)
		})
		// A long press reveals the overlay and returns true to consume the event, so the click
		// listener does not also fire.
		binding.clRoot.setOnLongClickListener {
			if (!isDeleteFlag) {
				isDeleteFlag = true
				binding.clDelete.visibility = View.VISIBLE
			}
			true
		}
	}
}
