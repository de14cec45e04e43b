/*
 * Dialog form of the VIP screen: it records the same show time as VipActivity and wires a close
 * button, a list and a pay button. It then hands rendering to two collector objects, each launched
 * as its own coroutine in the dialog's lifecycleScope.
 */
package com.cyvirel.fantasy.ui.vip

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.DialogVipBinding
import app.config.AppSettings
import kotlinx.coroutines.launch
import views.ViewUtils
import app.vip.VipDialogAdapter
import app.vip.collectEvents
import app.vip.collectUiState

class VipDialog : BaseBindingDialog<DialogVipBinding>() {

    /**
     * Fragment-scoped via viewModels(), so the dialog gets its own VipViewModel rather than
     * sharing one with a host activity.
     */
    val viewModel: VipViewModel by viewModels()
    val dialogAdapter by lazy { VipDialogAdapter() }

    override fun initView() {
        val time = System.currentTimeMillis()
        AppSettings.memberShowTime = time
        AppSettings.getStorage().put(time, "member_show_time")

        binding.ivClose.setOnClickListener(ViewUtils.ClickListener { dismiss() })
        binding.vipList.layoutManager = LinearLayoutManager(requireContext())
        binding.vipList.adapter = dialogAdapter
        binding.vipText.setOnClickListener(ViewUtils.ClickListener {
            viewModel.handleEvent(VipEvent.StartPayment(requireActivity()))
        })

        lifecycleScope.launch { collectUiState() }

        lifecycleScope.launch { collectEvents() }
    }
}
