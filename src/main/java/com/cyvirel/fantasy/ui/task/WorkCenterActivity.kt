/*
 * Shows a list of reward tasks and sends a tap on each task to a dialog, screen or share action,
 * chosen by the task's type string. initView connects the RecyclerView to TaskAdapter and then
 * collects three flows: the view model's task list, which goes into the adapter; refresh events,
 * which reload the list; and ad readiness, which rebinds every row. Only after that does it ask
 * for the first load. TaskAdapter binds each task's icon, title, progress and reward, and decides
 * whether the row is enabled. Only enabled rows pass clicks on to handleTaskClick.
 */
package com.cyvirel.fantasy.ui.task

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdHelper
import event.bus.FlowBus
import app.checkin.CheckInDialog
import coil.Coil
import coil.request.ImageRequest
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityWorkCenterBinding
import com.cyvirel.fantasy.databinding.AdapterWorkCenterBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.gems.GemsActivity
import com.cyvirel.fantasy_base.base.BaseRecyclerViewAdapter
import com.cyvirel.fantasy_base.bean.WorkTaskResponse
import app.config.ShareDataHolder
import app.config.ShareInviteCoroutine
import app.config.UserWorker
import app.coroutine.launchSafely
import app.init.RefreshEvent
import gems.GemsDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.base.AppToasts
import base.BaseDialog
import views.ViewUtils
import workcenter.InviteCodeDialog
import ui.task.RateDialog
import ui.task.WorkCenterViewModel

class WorkCenterActivity : BaseFantasyActivity<ActivityWorkCenterBinding>() {

    val adapter: TaskAdapter by lazy { TaskAdapter() }

    val viewModel: WorkCenterViewModel by viewModels()

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)

        mBinding.workCenterRV.isNestedScrollingEnabled = false

        // This listener is reached only from a row's button, and only when bindViewHolder marked
        // that row enabled. The position argument is ignored.
        adapter.setOnItemClickListener { item, position ->
            handleTaskClick(item)
        }

        mBinding.workCenterRV.layoutManager = LinearLayoutManager(this)
        mBinding.workCenterRV.adapter = adapter

        ViewUtils.setOnClick(mBinding.ivReturn) { finish() }

        // Each emission replaces the adapter's whole data list.
        lifecycleScope.launchSafely {
            viewModel.events.collect { items ->
                adapter.updateDataList(items)
            }
        }

        // reload the task list whenever a refresh event is posted
        lifecycleScope.launch {
            // Every refresh event calls loadTaskList, and the new list reaches the adapter through
            // the events collector above.
            FlowBus.eventFlow<RefreshEvent>().collectLatest {
                viewModel.loadTaskList()
            }
        }

        lifecycleScope.launchSafely {
            // Ad readiness decides whether "ad_chat_page" rows are enabled, so any change rebinds
            // all rows to evaluate that again.
            AdHelper.getInstance().getAdState().readyState.collectLatest {
                adapter.notifyDataSetChanged()
            }
        }

        // load list
        viewModel.loadTaskList()
        // the invite tasks read the user's share data
        lifecycleScope.launchSafely { ShareInviteCoroutine.requestInviteShareInfoFromNet() }

    }

    private fun handleTaskClick(item: WorkTaskResponse) {
        // A type not listed below falls through and nothing happens.
        when (item.type) {
            "sign_in" -> {
                // 点击signin的时候,弹出CheckInDialog
                CheckInDialog().apply {
                    // When the dialog reports its action, the list is reloaded and user
                    // authentication is refreshed, so the sign-in progress and account state catch
                    // up.
                    callback = object : BaseDialog.Callback {
                        override fun onNext() {
                            viewModel.loadTaskList()
                            UserWorker.refreshUserAuthentication()
                        }
                    }
                    show(supportFragmentManager)
                }
            }

            "evaluation" -> {
                // 点击评价弹出RateDialog
                RateDialog().run {
                    show(supportFragmentManager)
                }
            }

            "invite" -> {
                // 点击邀请 前往InviteActivity
                lifecycleScope.launchSafely {
                    // The invite screen opens only when share data exists and has a non-empty
                    // invite code. Otherwise a share-info error toast is shown and the coroutine
                    // returns.
                    val shareData = ShareDataHolder.shareData
                    if (shareData == null) {
                        AppToasts.showMessage(this@WorkCenterActivity.getString(R.string.share_info_error))
                        return@launchSafely
                    }
                    if (shareData.inviteCode.isEmpty()) {
                        AppToasts.showMessage(this@WorkCenterActivity.getString(R.string.share_info_error))
                        return@launchSafely
                    }

                    val intent = Intent(this@WorkCenterActivity, InviteActivity::class.java)
                    intent.putExtras(bundleOf())
                    startActivity(intent)
                }
            }

            "enter_code" -> {
                //  点击输入邀请码 弹出InviteCodeDialog
                val inviteUserCode = ShareDataHolder.shareData?.inviteUserCode ?: ""
                // The user's stored invite code is passed to the dialog under this argument key.
                // If share data is missing, an empty string is passed instead.
                InviteCodeDialog().run {
                    arguments = bundleOf("asdjlaksjd" to inviteUserCode)
                    show(supportFragmentManager, "InviteCodeDialog")
                }
            }

            "ad_chat_page" -> {
                // 点击去聊天页面就跳到HomeActivity
                val intent = Intent(this, HomeActivity::class.java)
                // CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity and finishes
                // the activities above it, instead of stacking a new copy. The value 3 goes in as
                // the "position" extra.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtras(bundleOf("position" to 3))
                startActivity(intent)
            }

            "ad_buy_page" -> {
                // 点击购买页面就跳到GemsActivity
                val intent = Intent(this, GemsActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }

            "ad_normal" -> {
                GemsDialog().run {
                    show(supportFragmentManager)
                }
            }

            "share" -> {
                // 点击分享是一个分享的动作
                viewModel.share(this@WorkCenterActivity)
            }
        }
    }

    inner class TaskAdapter : BaseRecyclerViewAdapter<WorkTaskResponse, AdapterWorkCenterBinding>() {
        override fun bindViewHolder(
            holder: BindingViewHolder, item: WorkTaskResponse?,
            binding: AdapterWorkCenterBinding, position: Int
        ) {
            // A null item leaves the row unbound.
            val response = item ?: return
            // The icon URL is cut at its first "?", which drops any query string, and then its
            // backslashes are removed. For example, "a\/b.png?v=2" becomes "a/b.png".
            val iconUrl = response.icon.substringBefore("?").replace("\\", "")
            val imageLoader = Coil.imageLoader(binding.ivHead.context)
            val requestBuilder = ImageRequest.Builder(binding.ivHead.context)
            requestBuilder.data(iconUrl)
            requestBuilder.target(binding.ivHead)
            requestBuilder.crossfade(true)
            imageLoader.enqueue(requestBuilder.build())
            // The "(num/maxNum)" suffix is added only when maxNum is positive. For example, title
            // "Watch" with num 2 and maxNum 5 shows "Watch (2/5)". With maxNum 0 it shows "Watch "
            // with its trailing space.
            val title = response.run {
                val buff = "${this.title} "
                val progress = "($num/$maxNum)"
                if (maxNum <= 0) {
                    buff
                } else {
                    buff + progress
                }
            }
            binding.tvTitle.text = title
            binding.tvDesc.text = response.msg
            binding.tvGems.text = response.point
            // Chat-page tasks follow ad readiness alone, even when their count is used up. Any
            // other task is enabled when maxNum is 0, when num is below maxNum (2 of 5 is enabled,
            // 5 of 5 is not), or when its type is enter_code whatever the counts.
            val enable = when {
                response.type == "ad_chat_page" ->
                    AdHelper.getInstance().getAdState().isReady
                response.maxNum == 0 || (
                        response.num < response.maxNum) || response.type == "enter_code" ->
                    true
                else -> false
            }
            // The button and the row's content views share one enabled state, so the whole row
            // shows as disabled together.
            binding.btnGet.let {
                it.isEnabled = enable
                binding.clContent.isEnabled = enable
                binding.tvTitle.isEnabled = enable
                binding.slGem.isEnabled = enable
                binding.tvDesc.isEnabled = enable
                // Limited tasks show "num/maxNum" on the button. A maxNum of zero or below shows
                // the unlimited text.
                if (response.maxNum > 0) {
                    it.text = "${response.num}/${response.maxNum}"
                } else {
                    it.text =
                        this@WorkCenterActivity.resources.getString(R.string.unlimited)
                }
                // 添加按钮点击听
                it.setOnClickListener(ViewUtils.ClickListener {
                    // The listener is set again on every bind and checks the enable value captured
                    // at that bind. Ad changes and list updates rebind the rows, which keeps that
                    // value current.
                    if (enable)
                        onItemClickListener?.invoke(response, position)
                })
            }
        }
    }

}
