/*
 * Handles a tap on a failed user message's retry icon by hiding the icon and asking the adapter
 * callback to resend that message.
 */
package app.chat2

import android.view.View
import app.chat.UserTextMessage

/**
 * 重试失败的消息
 */
class RetryFailedMessageClickListener(
    val userMessage: UserTextMessage,
    val holder: MsgAdapter.UserHolder,
    val messageAdapter: MsgAdapter
): Function1<View, Unit> {

    override fun invoke(it: View) {
        holder.binding.retry.visibility = View.GONE
        messageAdapter.listener?.activity?.retryFailedMessage(userMessage)
    }
}
