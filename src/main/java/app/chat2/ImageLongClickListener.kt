/*
 * Long-press handler that forwards the holder's root view and the image message to the adapter's
 * listener.
 */
package app.chat2

import android.view.View
import app.chat.ChatImageMessage

internal class ImageLongClickListener(private val owner: MsgAdapter, private val imageMessage: ChatImageMessage, private val holder: MsgAdapter.ImageHolder) :
    View.OnLongClickListener
{
    override fun onLongClick(v: View?): Boolean {
        val listener = owner.listener
        listener?.onMessageLongClick(holder.binding.root, imageMessage)
        // Returning true consumes the long press even with no listener set, so no click follows
        // it.
        return true
    }

}
