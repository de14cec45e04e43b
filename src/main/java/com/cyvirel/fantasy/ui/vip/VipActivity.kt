/*
 * Shows a screen that lists the state's lifecycles, records when it was shown, and turns
 * pay-button taps into StartPayment events for VipViewModel. initView wires the views, then starts
 * two coroutines: one renders each VipUiState through updateUI, the other applies one-off
 * VipEffect values through handleUiEffect.
 */
package com.cyvirel.fantasy.ui.vip

import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityVipBinding
import app.config.AppSettings
import kotlinx.coroutines.launch
import views.ViewUtils
import app.vip.VipLifecycleAdapter

class VipActivity : BaseFantasyActivity<ActivityVipBinding>() {

    private val viewModel: VipViewModel by viewModels()
    private val adapter by lazy { VipLifecycleAdapter() }

    override fun initView() {
        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        ViewUtils.setOnClick(mBinding.ivReturn) { finish() }

        // 记录显示时间
        val time = System.currentTimeMillis()
        // The same timestamp goes to the in-memory setting and to storage under
        // "member_show_time", so both hold equal values.
        AppSettings.memberShowTime = time
        AppSettings.getStorage().put(time, "member_show_time")

        mBinding.rv.layoutManager = LinearLayoutManager(this)
        mBinding.rv.adapter = adapter

        ViewUtils.setOnClick(mBinding.vipText) {
            // Passes this activity, as StartPayment requires an Activity.
            viewModel.handleEvent(VipEvent.StartPayment(this))
        }
    }

    private fun observeViewModel() {
        // collect suspends for as long as the flow runs, so each stream gets its own coroutine;
        // lifecycleScope cancels both when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                updateUI(state)
            }
        }

        lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                handleUiEffect(effect)
            }
        }
    }

    private fun updateUI(state: VipUiState) {
        // 处理加载状态
        if (state.isLoading) {
            mBinding.vipText.isEnabled = false
        } else {
            mBinding.vipText.isEnabled = true
        }

        // 更新商品列表
        if (state.lifecycles.isNotEmpty()) {
            // An empty list leaves the adapter's current items in place rather than clearing them.
            adapter.setItems(state.lifecycles)
        }

        // 更新价格和支付按钮状态
        if (state.canPay) {
            mBinding.vipText.text = getString(R.string.only_pay, state.priceText)
        }

        // 处理支付状态
        when (state.paymentState) {
            is UiText.Idle -> {
                mBinding.vipText.text = getString(R.string.only_pay, state.priceText)
                // Idle enables the button only when canPay holds, which needs both a non-empty
                // list and activeInfo.
                mBinding.vipText.isEnabled = state.canPay
            }

            is UiText.Processing -> {
                mBinding.vipText.text = getString(R.string.only_pay, state.priceText)
                mBinding.vipText.isEnabled = false
            }

            is UiText.Succeeded -> {
                mBinding.vipText.text = getString(R.string.only_pay, state.priceText)
                mBinding.vipText.isEnabled = false
            }

            is UiText.Failed -> {
                mBinding.vipText.text = getString(R.string.only_pay, state.priceText)
                // Unlike Idle, Failed enables the button without checking canPay.
                mBinding.vipText.isEnabled = true
            }
        }

        // 处理错误信息
        state.errorMessage?.let { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            // Sent right after the toast so the view model can drop the message; updateUI toasts
            // every state that still carries one.
            viewModel.handleEvent(VipEvent.ClearError)
        }
    }

    private fun handleUiEffect(effect: VipEffect) {
        when (effect) {
            is VipEffect.ShowToast -> {
                Toast.makeText(this, effect.message, Toast.LENGTH_SHORT).show()
            }

            is VipEffect.Finish -> {
                finish()
            }
        }
    }
}
