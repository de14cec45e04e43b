/*
 * Shows chat messages in a RecyclerView, maps each message class to a holder, and binds it with
 * the user or role style from AppSettings. The adapter owns the list, and only replaceMessages and
 * removeMessage change it; each notifies RecyclerView and then the listener. Holders attach click
 * and long-click listener objects that receive the adapter and the bound message. When the
 * load-more row first attaches to the window, the adapter asks the listener's activity to load
 * older history.
 */
package app.chat2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.BotTextMessage
import app.chat.ChatImageMessage
import app.chat.ChatMessage
import app.chat.LoadMoreMessage
import app.chat.LoadingStateMessage
import app.chat.RegenerateStateMessage
import app.chat.UserTextMessage
import app.config.AppSettings
import com.cyvirel.fantasy.databinding.AdapterChatLoadBinding
import com.cyvirel.fantasy.databinding.AdapterChatMsgImgBinding
import com.cyvirel.fantasy.databinding.AdapterChatMsgReceivedBinding
import com.cyvirel.fantasy.databinding.AdapterChatMsgUserBinding
import com.cyvirel.fantasy.databinding.AdpterChatLoadMoreBinding
import com.cyvirel.fantasy.ui.chat.MessageActionListener
import com.cyvirel.fantasy.ui.chat.buildStyledText
import image.blur.loadBlurred
import image.blur.loadImage
import views.ViewUtils

class MsgAdapter internal constructor() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the backing list. replaceMessages copies entries into it, so later changes to the
     * caller's list do not show here.
     */
    val messages = ArrayList<ChatMessage>()

    /**
     * Guards the paging request so that only the first attach of a LoadMoreHolder calls
     * loadMoreHistoryMessages.
     */
    var loadMoreTriggered = false


    /**
     * Every call through this field is null-safe. Without a listener, change notifications and
     * load-more requests are skipped.
     */
    var listener: MessageActionListener? = null

    /**
     * Maps message classes to view types 1 to 5. RegenerateStateMessage shares type 2 with bot
     * text, and any other class falls back to type 1, the user layout.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return when (message) {
            is UserTextMessage -> 1
            is BotTextMessage, is RegenerateStateMessage -> 2
            is ChatImageMessage -> 3
            is LoadingStateMessage -> 4
            is LoadMoreMessage -> 5
            else -> 1
        }
    }

    /**
     * View types come from getItemViewType. Types 1 to 3 use the binding-based holders below, type
     * 5 inflates the load-more layout in place, and an unrecognised type gets a ReceivedHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> UserHolder(parent)


            2 -> ReceivedHolder(parent)


            3 -> ImageHolder(parent)

            4 -> StatusHolder(parent)

            5 -> LoadMoreHolder(
                AdpterChatLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )

            else -> ReceivedHolder(parent)
        }

    /**
     * The cast requires every holder made in onCreateViewHolder to extend BaseMessageHolder, and
     * each holder then casts the message to its own class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseMessageHolder).bind(messages[position])

    }

    override fun getItemCount(): Int = messages.size


    /**
     * Paging is tied to attach rather than bind, so it starts when the load-more row actually
     * reaches the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is LoadMoreHolder && !loadMoreTriggered) {
            loadMoreTriggered = true
            listener?.activity?.loadMoreHistoryMessages()
        }
    }

    /**
     * Replaces the whole list and rebinds every row, which is why the lint warning for the
     * full-change notification is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceMessages(freshMessages: List<ChatMessage>) {
        messages.clear()
        messages.addAll(freshMessages)
        notifyDataSetChanged()
        listener?.onMessagesChanged()
    }

    /**
     * Removes the first element equal to targetMessage. For example, with five items and a match
     * at index 1, the list drops to four items and rows 1 to 3 are rebound so their positions stay
     * current. With no match nothing is removed, but the listener is still told that the messages
     * changed.
     */
    fun removeMessage(targetMessage: ChatMessage) {
        var targetIndex = -1
        var index = 0

        for (message in messages) {
            if (message == targetMessage) {
                targetIndex = index
                break
            }
            ++index
        }

        if (targetIndex > -1) {
            messages.removeAt(targetIndex)
            notifyItemRemoved(targetIndex)
            notifyItemRangeChanged(targetIndex, this.messages.size - targetIndex)
        }

        this.listener?.onMessagesChanged()
    }

    /**
     * Binds a user text message with the user style and a background tint. The retry button shows
     * only when hasSendFailure is true.
     */
    inner class UserHolder private constructor(val binding: AdapterChatMsgUserBinding) :
        BaseMessageHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            AdapterChatMsgUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun bind(message: ChatMessage) {
            val userMessage  = message as UserTextMessage
            val textContent = binding.message
            val style = AppSettings.storeMsgStyle.user
            val data = userMessage.content
            val stylizedText = buildStyledText(data, style, false)
            textContent.text = stylizedText

            val helper= binding.message.helper

            val backgroundColor = AppSettings.storeMsgStyle.user.backgroundColor
            val alphaPercent = AppSettings.storeMsgStyle.user.backgroundColorAlpha
            // A percentage outside 0..100 makes require throw IllegalArgumentException during
            // bind. For example, 50 gives 50*255/100 = 127 in integer math; after coerceAtMost that
            // value is shifted into the top byte, over the colour's low 24 bits.
            require(alphaPercent in 0..100) { "Alpha percentage must be between 0 and 100, but was: $alphaPercent" }
            helper.setSolidColor(
                (backgroundColor and 0xFFFFFF) or ((alphaPercent * 255 / 100).coerceAtMost(255) shl 24)
            )

            // Listeners are set again on every bind, so a recycled holder acts on the message
            // bound now and not on an earlier one.
            with(binding.retry) {
                visibility =
                    if (userMessage.hasSendFailure) View.VISIBLE else View.GONE
                setOnClickListener(
                    ViewUtils.ClickListener(
                        RetryFailedMessageClickListener(
                            userMessage,
                            this@UserHolder,
                            this@MsgAdapter
                        )
                    )
                )
            }
            binding.message.setOnLongClickListener(
                UserMessageLongClickListener(
                    userMessage,
                    this,
                    this@MsgAdapter
                )
            )
        }
    }


    /**
     * Binds a bot text message with the role style, a background tint, a translation area, and the
     * regenerate, edit and long-press actions.
     */
    inner class ReceivedHolder private constructor(val binding: AdapterChatMsgReceivedBinding) :
        BaseMessageHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            AdapterChatMsgReceivedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        @SuppressLint("RestrictedApi")
        override fun bind(message: ChatMessage) {
            val textMessage = message as BotTextMessage

            binding.message.text =
                buildStyledText(
                    textMessage.content,
                    AppSettings.storeMsgStyle.role,
                    false
                )

            val translateTv = binding.translated
            translateTv.text = buildStyledText(
                textMessage.translatedText,
                AppSettings.storeMsgStyle.role,
                false
            )

            val helper = binding.clContent.helper
            val backgroundColor = AppSettings.storeMsgStyle.role.backgroundColor
            val alphaPercent = AppSettings.storeMsgStyle.role.backgroundColorAlpha
            require(alphaPercent in 0..100) { "Alpha percentage must be between 0 and 100, but was: $alphaPercent" }
            helper.setSolidColor(
                (backgroundColor and 0xFFFFFF) or ((alphaPercent * 255 / 100).coerceAtMost(255) shl 24)
            )
            binding.llOperation.visibility = if (textMessage.canShowEditOption) View.VISIBLE else View.GONE //区分编辑
            // Translation has three states. While pending (empty text and isTranslating), the
            // loading view and container show. When done (non-empty text), the container and
            // translated text show. Otherwise the container is hidden. For example, empty text
            // with isTranslating true gives isPending true and hasTranslation false.
            val isPending = textMessage.translatedText.length == 0 && textMessage.isTranslating
            val hasTranslation = textMessage.translatedText.length > 0
            binding.transitionLoading.visibility = if (isPending) View.VISIBLE else View.GONE
            binding.llTranslated.visibility =
                if (hasTranslation || isPending) View.VISIBLE else View.GONE
            binding.translated.visibility = if (hasTranslation) View.VISIBLE else View.GONE

            // These lambdas capture the textMessage of this bind, which is why they are reassigned
            // whenever the holder is reused.
            binding.regenerate.setOnClickListener(ViewUtils.ClickListener { listener?.activity?.handleMessageRefresh(textMessage) }) //refresh
            binding.edit.setOnClickListener(ViewUtils.ClickListener { listener?.activity?.showMessageEditDialog(textMessage) }) //编辑
            binding.clContent.setOnLongClickListener(ReceivedLongClick(this@MsgAdapter,textMessage,this))
        }
    }

    /**
     * Binds an image message, shown blurred while locked, together with its unlock costs and click
     * handlers.
     */
    inner class ImageHolder private constructor(val binding: AdapterChatMsgImgBinding) :
        BaseMessageHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            AdapterChatMsgImgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun bind(message: ChatMessage) {
            val imageMessage = message as ChatImageMessage
            // clLock shows only while isUnlocked is false, and the same flag chooses between a
            // clear load and a blurred load.
            binding.clLock.visibility =
                if (imageMessage.isUnlocked) View.GONE else View.VISIBLE
            val messageImage = binding.image
            if (imageMessage.isUnlocked) {
                messageImage.loadImage(imageMessage.content)
            } else {
                messageImage.loadBlurred(imageMessage.content)
            }

            val intimacyValue = imageMessage.intimacyValue
            val requiredPoints = imageMessage.requiredPoints
            // A cost of 0 or below hides its label. For example, intimacyValue 20 with
            // requiredPoints 0 shows only tvHot, and tvOr stays hidden because it needs both
            // costs.
            val showLove = intimacyValue > 0
            val showDiamond = requiredPoints > 0

            with(binding.tvHot) {
                text = intimacyValue.toString()
                visibility = if (showLove) View.VISIBLE else View.GONE
            }

            with(binding.tvDiamond) {
                text = requiredPoints.toString()
                visibility = if (showDiamond) View.VISIBLE else View.GONE
            }

            binding.tvOr.visibility =
                if (showLove && showDiamond) View.VISIBLE else View.GONE
            // 点击事件
            messageImage.setOnClickListener(
                ViewUtils.ClickListener(MessageClickLambda(this@MsgAdapter, imageMessage))
            )

            // 锁定点击事件
            binding.clLock.setOnClickListener(
                ViewUtils.ClickListener(
                    ImageMessageClickHandler(
                        this@MsgAdapter,
                        imageMessage
                    )
                )
            )

            //图片的长按事件
            binding.root.setOnLongClickListener(
                ImageLongClickListener(this@MsgAdapter, imageMessage, this)
            )
        }
    }


    /**
     * Every holder binds one message of its own class.
     */
    abstract inner class BaseMessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(message: ChatMessage)
    }

    /**
     * The loading placeholder of a reply that has not arrived yet; it shows the animation only.
     */
    inner class StatusHolder private constructor(val binding: AdapterChatLoadBinding) :
        BaseMessageHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            AdapterChatLoadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun bind(message: ChatMessage) {
        }
    }

    /**
     * The load-more row above the oldest message; attaching it loads the next page.
     */
    inner class LoadMoreHolder(view: View) : BaseMessageHolder(view) {
        override fun bind(message: ChatMessage) {
        }
    }

    /**
     * Long press on a bot reply: hands the bubble and the message to the listener.
     */
    class ReceivedLongClick(
        private val owner: MsgAdapter,
        private val textMessage: BotTextMessage,
        private val holder: ReceivedHolder
    ) : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            owner.listener?.onMessageLongClick(holder.binding.clContent, textMessage)
            return true
        }
    }
}
