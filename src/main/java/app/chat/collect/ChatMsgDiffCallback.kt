package app.chat.collect

import androidx.recyclerview.widget.DiffUtil
import com.cyvirel.fantasy_base.bean.ChatMsgListBean

/**
 * Both checks return false, so DiffUtil treats every old and new item as different and rebinds
 * every row.
 */
class ChatMsgDiffCallback : DiffUtil.ItemCallback<ChatMsgListBean>() {
	override fun areItemsTheSame(oldItem: ChatMsgListBean, newItem: ChatMsgListBean): Boolean {
		return false
	}

	override fun areContentsTheSame(oldItem: ChatMsgListBean, newItem: ChatMsgListBean): Boolean {
		return false
	}
}
