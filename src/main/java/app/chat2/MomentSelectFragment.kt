/*
 * The moment picker shown over the chat (in fl_moment_container) with the bot id under "botId" and
 * the chat background under "bg": the chat's text messages from the view model's momentList,
 * newest at the bottom, each with a tick that toggles its selected flag. Confirm asks the server
 * to draw moment images from the ticked messages (oldest first) and, once the task is posted,
 * opens MsgMomentGenerateActivity with those messages ("list"), the task id ("id") and the bot id
 * ("role_id"). Return, and a posted task, close the picker (ItemFlagState(false)).
 */
package app.chat2

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chat.ChatMessage
import app.chat.UserTextMessage
import app.config.AppSettings
import app.init.ItemFlagState
import app.ui.base.BaseBindingFragment
import com.cyvirel.fantasy.databinding.AdapterChatMsgReceived2Binding
import com.cyvirel.fantasy.databinding.AdapterChatMsgUser2Binding
import com.cyvirel.fantasy.databinding.FragmentMsgMomentBinding
import com.cyvirel.fantasy.ui.chat.MsgMomentGenerateActivity
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy.ui.chat.buildStyledText
import com.cyvirel.fantasy_base.bean.ChatMomentData
import event.bus.FlowBus
import image.blur.loadImage
import kotlinx.coroutines.launch
import views.ViewUtils

class MomentSelectFragment : BaseBindingFragment<FragmentMsgMomentBinding>() {

    private val botId: Int by lazy { arguments?.getInt("botId", 0) ?: 0 }

    /** The chat screen's view model, which holds the messages to pick from. */
    private val viewModel by activityViewModels<MsgViewModel>(
        factoryProducer = {
            viewModelFactory { addInitializer(MsgViewModel::class) { MsgViewModel(botId) } }
        }
    )

    private val momentBuilder by viewModels<MomentRequestBuilder>()

    private val adapter by lazy { MomentSelectAdapter(viewModel.momentList) }

    /** The ticked messages of the latest request, oldest first. */
    private var picked = ArrayList<ChatMessage>()

    override fun initView() {
        binding.bgFilter.loadImage(arguments?.getString("bg"))
        binding.botName.text = viewModel.chatInfo.info.name
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        binding.recyclerView.adapter = adapter
        ViewUtils.setOnClick(binding.ivReturn) { FlowBus.post(ItemFlagState(false)) }
        ViewUtils.setOnClick(binding.ivScroll) { binding.recyclerView.scrollToPosition(0) }
        // Each posted request answers on momentFlow with its task, which opens the generate screen.
        viewLifecycleOwner.lifecycleScope.launch {
            momentBuilder.momentFlow.collect { response ->
                val list = ArrayList(picked.map { ChatMomentData(it.content, it.id, if (it is UserTextMessage) 0 else 1) })
                startActivity(Intent(requireContext(), MsgMomentGenerateActivity::class.java)
                    .putParcelableArrayListExtra("list", list)
                    .putExtras(bundleOf("id" to (response.taskId ?: 0), "role_id" to botId)))
                FlowBus.post(ItemFlagState(false))
            }
        }
        ViewUtils.setOnClick(binding.confirmButton) {
            picked = ArrayList(viewModel.momentList.filter { it.selected }.reversed())
            if (picked.isEmpty()) return@setOnClick
            binding.confirmButton.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                MomentImageRequestCoroutine(momentBuilder, picked, botId).run()
                binding.confirmButton.isEnabled = true
            }
        }
    }

    /** The pickable messages: user rows on adapter_chat_msg_user2, character rows on _received2. */
    class MomentSelectAdapter(private val messages: List<ChatMessage>) : RecyclerView.Adapter<MomentSelectAdapter.Holder>() {

        class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = messages.size

        override fun getItemViewType(position: Int): Int = if (messages[position] is UserTextMessage) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(
                if (viewType == 0) AdapterChatMsgUser2Binding.inflate(inflater, parent, false)
                else AdapterChatMsgReceived2Binding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            val binding = holder.binding
            val (text, tick) = if (binding is AdapterChatMsgUser2Binding) {
                binding.message to binding.flSelect
            } else {
                (binding as AdapterChatMsgReceived2Binding).message to binding.flSelect
            }
            val style = if (message is UserTextMessage) AppSettings.storeMsgStyle.user else AppSettings.storeMsgStyle.role
            text.text = buildStyledText(message.content, style, false)
            tick.isSelected = message.selected
            binding.root.setOnClickListener {
                message.selected = !message.selected
                tick.isSelected = message.selected
            }
        }
    }
}
