/*
 * The gems store (from the home top bar, Mine and the ad_buy_page task): a title row with the
 * user's gems and a refresh, the gem products in a grid (the first-pay offer first; a tap buys it
 * through GemsViewModel.openDetail), the store page's rewarded ad entry (ad_buy_page; its reward is
 * reported by showPayAdCoroutine, then setAdLayout redraws the entry), the promotion badge that
 * opens ActiveDialog, and the link to the report screen.
 */
package com.cyvirel.fantasy.ui.gems

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.active.ActiveDialog
import app.config.UserWorker
import app.promotion.PromotionManager
import app.repository.GemsRepository
import app.ui.base.RecyclerViewAdapter
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityGemsBinding
import com.cyvirel.fantasy.databinding.AdapterGemsItemBinding
import com.cyvirel.fantasy.databinding.AdapterGemsLayoutBinding
import com.cyvirel.fantasy.databinding.AdapterGemsTitleBinding
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.bean.GemsDetail
import com.cyvirel.fantasy_base.bean.PromotionState
import com.cyvirel.fantasy_base.bean.UserInfoBean
import com.fantasychat.withai.R
import gems.GemsViewModel
import kotlinx.coroutines.launch
import views.ViewUtils
import views.setOnClick

class GemsActivity : BaseFantasyActivity<ActivityGemsBinding>() {

    val viewModel: GemsViewModel by viewModels()

    private val titleAdapter = TitleAdapter()
    private val itemsAdapter = ItemsAdapter()

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClick { finish() }
        mBinding.tvReport.setOnClick {
            startActivity(Intent(this, ReportActivity::class.java))
        }

        titleAdapter.onRefresh = {
            lifecycleScope.launch { runCatching { gemsActivityCoroutine() } }
        }
        itemsAdapter.onItemClick = { viewModel.openDetail(this, it) }
        mBinding.rv.layoutManager = LinearLayoutManager(this)
        mBinding.rv.adapter = ConcatAdapter(titleAdapter, LayoutAdapter(itemsAdapter))

        UserWorker.registerUserInfoChangeListener(this) {
            titleAdapter.setItems(listOf(it))
        }

        // The reward entry is only shown when a unit id is configured.
        mBinding.clAd.isVisible = GemsRepository.instance.pageState.info.unitId.isNotBlank()
        setAdLayout()
        mBinding.tvAd.setOnClick {
            GemsRepository.instance.purchase(this, GemsRepository.instance.pageState) {
                showPayAdCoroutine(this)
            }
        }

        lifecycleScope.launch {
            viewModel.gemsFlow.collect {
                itemsAdapter.setItems(listOfNotNull(it.firstPay) + it.list)
            }
        }
        lifecycleScope.launch { viewModel.loadGems() }

        PromotionManager.observe(lifecycle) { state ->
            if (state is PromotionState.Ready) {
                mBinding.adLayout.isVisible = UserWorker.isNsfwBlocked() && PromotionManager.isEnabled()
                if (UserWorker.isNsfwBlocked()) {
                    PromotionManager.animationFile?.let {
                        PromotionManager.animator.loadAnimation(mBinding.lottieActive, it)
                    }
                }
            }
        }
        mBinding.adLayout.setOnClick {
            ActiveDialog().show(supportFragmentManager)
        }
    }

    /** Draws the store page's reward entry: shows left today, and enabled while one can run. */
    fun setAdLayout() {
        val state = GemsRepository.instance.pageState
        mBinding.tvAd.text = getString(R.string.get_count, state.count(), state.info.label)
        mBinding.tvAd.isEnabled = state.isAvailable
        mBinding.flAdShadow.isEnabled = !state.isAvailable
    }

    /** The title row: the user's gems and the refresh button. */
    class TitleAdapter : RecyclerViewAdapter<UserInfoBean, AdapterGemsTitleBinding>(null) {

        var onRefresh: (() -> Unit)? = null

        override fun bindItem(
            holder: BindingViewHolder,
            item: UserInfoBean?,
            binding: AdapterGemsTitleBinding,
            position: Int
        ) {
            item ?: return
            binding.gole.text = item.point.toString()
            binding.refresh.setOnClick { onRefresh?.invoke() }
        }
    }

    /** The one row that holds the product grid. */
    class LayoutAdapter(private val grid: ItemsAdapter) :
        RecyclerViewAdapter<ItemsAdapter, AdapterGemsLayoutBinding>(listOf(grid)) {

        override fun bindItem(
            holder: BindingViewHolder,
            item: ItemsAdapter?,
            binding: AdapterGemsLayoutBinding,
            position: Int
        ) {
            if (binding.pay.adapter == null) {
                binding.pay.layoutManager = GridLayoutManager(binding.root.context, 3)
                binding.pay.adapter = grid
            }
        }
    }

    /** One product: its gems, price and, for a positive old price, the old price and the discount. */
    class ItemsAdapter : RecyclerViewAdapter<GemsDetail, AdapterGemsItemBinding>(null) {

        var onItemClick: ((GemsDetail) -> Unit)? = null

        override fun bindItem(
            holder: BindingViewHolder,
            item: GemsDetail?,
            binding: AdapterGemsItemBinding,
            position: Int
        ) {
            item ?: return
            val context = binding.root.context
            binding.point.text = context.getString(R.string.first_pay_title2, item.point)
            binding.price.text = context.getString(R.string.first_pay_price, item.price.toString())
            binding.old.text = context.getString(R.string.first_pay_price, item.oldPrice.toString())
            if (item.oldPrice > 0) {
                binding.discount.text = "${((item.oldPrice - item.price) / item.oldPrice * 100).toInt()}%"
                binding.discountFrame.visibility = View.VISIBLE
                binding.old.visibility = View.VISIBLE
            } else {
                binding.discountFrame.visibility = View.GONE
                binding.old.visibility = View.GONE
            }
            binding.price.setOnClick { onItemClick?.invoke(item) }
        }
    }
}
