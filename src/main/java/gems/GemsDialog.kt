/*
 * Full-width dialog that lists gem packs in a three-column grid, offers an ad reward entry driven
 * by GemsRepository's current state, and shows a promotion banner. initView does all the wiring.
 * The view model's gemsFlow feeds the adapter, and loadGems is launched to fill that flow. Price
 * clicks in the grid go back to the view model's openDetail. The reward button passes
 * GemsRepository.purchase a callback that launches AdInPurseCoroutine, which calls back into
 * updateGemsCount, so that method is public and rereads the repository state each time.
 */
package gems

import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.active.ActiveDialog
import app.ui.base.BaseBindingDialog
import app.ui.base.RecyclerViewAdapter
import app.dialog.GridSpacingDecoration
import views.setOnClick
import app.promotion.PromotionManager
import app.config.UserWorker
import app.repository.GemsRepository
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterGemsDialogItemBinding
import com.cyvirel.fantasy.databinding.DialogGemsBinding
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.bean.GemsDetail
import com.cyvirel.fantasy_base.bean.PromotionState
import com.cyvirel.fantasy_base.bean.PromotionStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GemsDialog : BaseBindingDialog<DialogGemsBinding>() {

    /**
     * Scoped to this dialog by viewModels(). AdInPurseCoroutine also reaches it through the dialog
     * to report the watched ad.
     */
    val viewModel: GemsViewModel by viewModels()

    override fun initView() {
        // Opens ReportActivity with an empty extras bundle.
        binding.reportTextView.setOnClick {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtras(
                bundleOf()
            )
            startActivity(intent)
        }
        binding.pointTextView.setOnClick {
            lifecycleScope.launch {
                // Launched in lifecycleScope, so the refresh is cancelled once the dialog's
                // lifecycle is destroyed.
                UserWorker.refreshUserAuthentication()
            }
        }

        // Both spacings are 3 dp converted to pixels with the system display density and rounded
        // to nearest; at density 2.75, 3 * 2.75 + 0.5 = 8.75 becomes 8 px.
        binding.gemsRecyclerView.addItemDecoration(
            GridSpacingDecoration(
                (Resources.getSystem().displayMetrics.density * 3f + 0.5f).toInt(),
                (3f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        binding.gemsRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // The adapter is lazy, so this first access creates it.
        binding.gemsRecyclerView.adapter = adapter.value

        adapter.value.onItemClick = {
            viewModel.openDetail(requireActivity(), it)
        }

        // The reward entry is only shown when a unit id is configured
        if (GemsRepository.instance.currentState.info.unitId.isBlank().not()) {
            binding.adConstraintLayout.visibility = View.VISIBLE
            // The count text is only filled in when the reward entry is visible.
            updateGemsCount()
        } else {
            binding.adConstraintLayout.visibility = View.GONE
        }

        binding.adTextView.setOnClick {
            GemsRepository.instance.purchase(
                requireActivity(), GemsRepository.instance.currentState
            ) {
                // Runs in the dialog's lifecycle scope, so the ad report is cancelled if the dialog
                // is destroyed.
                lifecycleScope.launch {
                    AdInPurseCoroutine(this@GemsDialog)()
                }
            }
        }

        // Keyed on this dialog, so the point text follows every user info change while the
        // listener stays registered.
        UserWorker.registerUserInfoChangeListener(this) {
            binding.pointTextView.text = it.point.toString()
        }

        lifecycleScope.launch {
            // Each emission rebuilds the whole list: firstPay, when present, comes first, then the
            // regular packs, and setItems replaces the adapter's content.
            viewModel.gemsFlow.collect {
                val data = arrayListOf<GemsDetail>()
                if (it.firstPay != null) {
                    data.add(it.firstPay!!)
                }
                data.addAll(it.list)
                adapter.value.setItems(data)
            }
        }
        // Runs in viewModelScope rather than the dialog's scope, so loading is tied to the view
        // model's lifetime.
        viewModel.viewModelScope.launch {
            viewModel.loadGems()

        }

        // Observation is bound to the dialog's lifecycle.
        PromotionManager.observe(lifecycle, object : PromotionStateListener {
            override fun onStateChanged(state: PromotionState) {
                lifecycleScope.launch {
                    // UI changes are made on the main thread whatever thread the listener is
                    // called on.
                    withContext(Dispatchers.Main) {
                        if (state is PromotionState.Ready) {
                            // The banner shows only when both isNsfwBlocked and isEnabled are
                            // true; states other than Ready leave its visibility unchanged.
                            binding.adScrollLayout.visibility =
                                if (UserWorker.isNsfwBlocked() && PromotionManager.isEnabled()) View.VISIBLE else View.GONE
                            if (UserWorker.isNsfwBlocked()) {
                                // The animation is only loaded when animationFile is non-null.
                                PromotionManager.animationFile?.let {
                                    PromotionManager.animator.loadAnimation(binding.activeAnimationView, it)
                                }
                            }
                        }
                    }

                }
            }
        })
        binding.adScrollLayout.setOnClick {
            ActiveDialog().show(childFragmentManager)
        }
        // Besides the banner click, ActiveDialog opens as soon as the view is set up whenever a
        // promotion exists.
        if (PromotionManager.hasPromotion()) {
            ActiveDialog().show(childFragmentManager)
        }
    }

    /**
     * The Lazy wrapper is created with the dialog, but GemsAdapter is only built on the first
     * value access in initView.
     */
    private val adapter = lazy { GemsAdapter() }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    fun updateGemsCount() {
        val state = GemsRepository.instance.currentState
        // Called on setup and again after an ad is reported, so it always reads the repository's
        // current state.
        val count = state.count()
        binding.adTextView.text = getString(R.string.get_count, count, state.info.label)
        // The button and its shadow layout are always in opposite enabled states.
        binding.adTextView.isEnabled = state.isAvailable
        binding.adShadowLayout.isEnabled = !state.isAvailable
    }

    /**
     * Starts with no items; setItems fills it from gemsFlow.
     */
    class GemsAdapter : RecyclerViewAdapter<GemsDetail, AdapterGemsDialogItemBinding>(null) {

        /**
         * Set by the dialog; while it is null, price clicks do nothing.
         */
        var onItemClick: ((GemsDetail) -> Unit)? = null

        override fun bindItem(
            holder: BindingViewHolder,
            item: GemsDetail?,
            binding: AdapterGemsDialogItemBinding,
            position: Int
        ) {
            // A null item binds nothing, so the views keep whatever was bound there before.
            item ?: return
            val context = binding.root.context
            binding.point.text = context.getString(R.string.first_pay_title2, item.point)
            binding.price.text =
                context.getString(R.string.first_pay_price, item.price.toString())
            binding.old.text =
                context.getString(R.string.first_pay_price, item.oldPrice.toString())
            // The positive oldPrice guard avoids dividing by zero; without an old price, both the
            // discount and the struck price are hidden.
            if (item.oldPrice > 0) {
                // Discount in whole percent relative to the old price
                binding.discount.text = buildSpannedString {
                    // The saving is taken as a fraction of the old price, scaled to percent and
                    // truncated to a whole number by toInt.
                    val saving = item.oldPrice - item.price
                    append("${(saving / item.oldPrice * 100).toInt()}%")
                }
                binding.discount.visibility = View.VISIBLE
                binding.old.visibility = View.VISIBLE
            } else {
                binding.discount.visibility = View.GONE
                binding.old.visibility = View.GONE
            }
            // Only the price view reacts to clicks, not the whole cell.
            binding.price.setOnClick {
                onItemClick?.invoke(item)
            }
        }
    }
}
