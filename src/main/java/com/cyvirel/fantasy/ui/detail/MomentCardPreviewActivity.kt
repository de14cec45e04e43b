/*
 * Previews a moment card from the "task_item" extra as a single pager page that shows the item's
 * image and a chat transcript built from its chatRec entries. On that page, the flip button hands
 * the adapter and holder to FlipCardClickListener, and the delete button closes the activity
 * through FinishActivityClickListener.
 */
package com.cyvirel.fantasy.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.BotTextMessage
import app.chat.ChatMessage
import app.chat.UserTextMessage
import chatlist.MomentChatAdapter
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.ActivityMomentSmallCardBinding
import com.cyvirel.fantasy.databinding.AdapterMomentCardPreviewBinding
import com.cyvirel.fantasy_base.base.BaseVBActivity
import com.cyvirel.fantasy_base.bean.MomentItem
import image.blur.loadImage
import views.ViewUtils

class MomentCardPreviewActivity : BaseVBActivity<ActivityMomentSmallCardBinding>() {
    /**
     * Lazy and nullable; without the extra, the page binds an empty image URL and an empty chat
     * list.
     */
    val item: MomentItem? by lazy { intent.getParcelableExtra("task_item") }

    override fun initView() {
        mBinding.vp.adapter = PreviewAdapter()
        mBinding.vp.offscreenPageLimit = 2
    }

    inner class PreviewAdapter :
        RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder>() {

        /**
         * Always one page, so onBindViewHolder never looks at position.
         */
        override fun getItemCount(): Int = 1

        override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
            val binding = holder.binding
            // Camera distances are scaled by screen density so 3D rotation perspective stays alike
            // across screens; at density 3.0, for example, chat and filter get 3000 and the
            // container 24000.
            val scale = resources.displayMetrics.density
            binding.flChat.cameraDistance = 1000 * scale
            binding.ivFilter.cameraDistance = 1000 * scale
            binding.flContainer.cameraDistance = 8000 * scale

            binding.ivFilter.loadImage(
                item?.imgUrl ?: "",
                R.drawable.ic_card_holder,
                PlaceholderConfigurer
            )

            val chatItems = mutableListOf<ChatMessage>()
            val chatAdapter = MomentChatAdapter()
            binding.recyclerView.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(binding.root.context)
            binding.recyclerView.adapter = chatAdapter
            // qaType 1 maps to a user message and any other value to a bot message. Ids that do
            // not parse as Int become 0, so "12a" gives 0, and null content becomes an empty
            // string.
            item?.chatRec?.forEach { chatRec ->
                chatItems.add(
                    if (chatRec.qaType == 1) {
                        // 用户发送
                        UserTextMessage(
                            chatRec.id.toIntOrNull() ?: 0, chatRec.content ?: "", false
                        )
                    } else {
                        BotTextMessage(
                            chatRec.id.toIntOrNull() ?: 0, chatRec.content ?: ""
                        )
                    }
                )
            }
            chatAdapter.submitList(chatItems)

            // FlipCardClickListener is given the adapter and this holder so it can reach the bound views.
            binding.ivFlip.setOnClickListener(
                ViewUtils.ClickListener(
                    FlipCardClickListener(
                        this, holder
                    )
                )
            )
            // Finishes the whole activity, not just this page.
            binding.ivDelete.setOnClickListener(ViewUtils.ClickListener(FinishActivityClickListener(this@MomentCardPreviewActivity)))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): PreviewViewHolder {
            val binding = AdapterMomentCardPreviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PreviewViewHolder(binding)
        }

        inner class PreviewViewHolder(val binding: AdapterMomentCardPreviewBinding) :
            RecyclerView.ViewHolder(binding.root)

    }
}
