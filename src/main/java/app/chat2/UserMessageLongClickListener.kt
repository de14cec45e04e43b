/*
 * Forwards a long press on a user message to the adapter's item callback, along with that
 * message's text view.
 */
package app.chat2

import android.view.View
import app.chat.UserTextMessage

class UserMessageLongClickListener(
    val userMessage: UserTextMessage,
    val holder: MsgAdapter.UserHolder,
    val messageAdapter: MsgAdapter
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        messageAdapter.listener?.onMessageLongClick(holder.binding.message, userMessage)
        // Returning true consumes the long press, even when no callback is set.
        return true
    }
}
