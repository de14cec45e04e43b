/*
 * Click handler that sends the image message to the adapter's listener, read at click time.
 */
package app.chat2

import android.view.View
import app.chat.ChatImageMessage

internal class MessageClickLambda(private val owner: MsgAdapter, private val imageMessage: ChatImageMessage) : Function1<View, Unit> {
    override fun invoke(v: View) {
        val listener = owner.listener
        listener?.onImageClick(imageMessage)
    }
}
