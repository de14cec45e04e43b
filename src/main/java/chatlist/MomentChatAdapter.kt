/*
 * Read-only list of the chat lines a moment card was made from, shown on the back of the card in
 * MomentCardPreviewActivity: the user's lines in the sent bubble, the character's lines in the
 * received bubble, without the retry, translate or edit controls of the chat screen.
 */
package chatlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chat.ChatMessage
import com.cyvirel.fantasy.databinding.AdapterChatMsgReceivedBinding
import com.cyvirel.fantasy.databinding.AdapterChatMsgUserBinding

/**
 * Callers submit the list; MessageDiffCallback decides which rows changed, getItemViewType picks a
 * bubble for each message, onCreateViewHolder inflates that bubble and onBindViewHolder fills it
 * by the binding's class rather than by the view type.
 */
class MomentChatAdapter : ListAdapter<ChatMessage, MomentChatAdapter.ViewHolder>(MessageDiffCallback) {

    /**
     * Holds either of the two bubble bindings, typed only as ViewBinding so one holder class
     * serves both.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isUser) TYPE_USER else TYPE_BOT

    /**
     * Any view type other than TYPE_USER gets the received bubble.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            if (viewType == TYPE_USER) {
                // Inflated unattached, since the RecyclerView adds the row itself.
                AdapterChatMsgUserBinding.inflate(inflater, parent, false)
            } else {
                AdapterChatMsgReceivedBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = getItem(position)
        // Each holder keeps the binding chosen when it was created, so matching on its class
        // settles the layout; the controls are set GONE on every bind, so no row shows them.
        when (val binding = holder.binding) {
            is AdapterChatMsgUserBinding -> {
                binding.message.text = message.content
                binding.retry.visibility = View.GONE
            }

            is AdapterChatMsgReceivedBinding -> {
                binding.message.text = message.content
                binding.llOperation.visibility = View.GONE
                binding.llTranslated.visibility = View.GONE
                binding.transitionLoading.visibility = View.GONE
            }
        }
    }

    private object MessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
        /**
         * Both id and side must match: a user line and a character line that share an id, say 7,
         * count as different rows.
         */
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
            oldItem.id == newItem.id && oldItem.isUser == newItem.isUser

        /**
         * Rests on ChatMessage's equals; equal items are not rebound.
         */
        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
            oldItem == newItem
    }

    private companion object {
        const val TYPE_USER = 1
        const val TYPE_BOT = 2
    }
}
