/*
 * Click handler that passes the image message to the adapter's listener, doing nothing without
 * one.
 */
package app.chat2

import android.view.View
import app.chat.ChatImageMessage

internal class ImageMessageClickHandler(private val owner: MsgAdapter, private val imageMessage: ChatImageMessage) : Function1<View, Unit> {
    override fun invoke(v: View) {
        val listener = owner.listener
        listener?.onImageClick(imageMessage)
    }
}
