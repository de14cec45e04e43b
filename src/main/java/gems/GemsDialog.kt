package gems

import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.active.ActiveDialog
import app.base.BaseDialogFragment
import app.ui.base.RecyclerViewAdapter
import app.dialog.GridSpacingDecoration
import app.ext.onClick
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

class GemsDialog : BaseDialogFragment<DialogGemsBinding>() {

    val viewModel: CharacterDetailFragment by viewModels()

    override fun initView() {
        binding.i.onClick {
            val it = Intent(context, ReportActivity::class.java)
            it.putExtras(
                bundleOf()
            )
            startActivity(it)
        }
        binding.h.onClick {
            lifecycleScope.launch {
                UserWorker.refreshUserAuthentication()
            }
        }

        // Spacing is 3 dp converted to whole pixels with rounding, using system display metrics;
        // at density 2.75 that is 8.75, so 8 px.
        binding.f.addItemDecoration(
            GridSpacingDecoration(
                (Resources.getSystem().displayMetrics.density * 3f + 0.5f).toInt(),
                (3f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        binding.f.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.f.adapter = adapter.value

        adapter.value.onItemClick = {
            viewModel.openDetail(requireActivity(), it)
        }

        // The reward entry is only shown when a unit id is configured
        if (GemsRepository.instance.currentState.info.unitId.isBlank().not()) {
            binding.c.visibility = View.VISIBLE
            updateGemsCount()
        } else {
            binding.c.visibility = View.GONE
        }

        binding.g.onClick {
            GemsRepository.instance.purchase(
                requireActivity(), GemsRepository.instance.currentState
            ) {
                // Runs in the dialog's lifecycle scope, so the ad load is cancelled if the dialog
                // is destroyed.
                lifecycleScope.launch {
                    AdInPurseCoroutine(this@GemsDialog)()
                }
            }
        }

        // Keeps the text in step with every later user info change.
        UserWorker.registerUserInfoChangeListener(this) {
            binding.h.text = it.point.toString()
        }

        lifecycleScope.launch {
            viewModel.gemsFlow.collect {
                val data = arrayListOf<GemsDetail>()
                // The first-pay entry, when present, always goes before the regular list.
                if (it.firstPay != null) {
                    data.add(it.firstPay!!)
                }
                data.addAll(it.list)
                adapter.value.setItems(data)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.loadGems()

        }

        PromotionManager.observe(lifecycle, object : PromotionStateListener {
            override fun onStateChanged(state: PromotionState) {
                lifecycleScope.launch {
                    // Switches to the main thread before touching views, since the listener can be
                    // called from any thread.
                    withContext(Dispatchers.Main) {
                        if (state is PromotionState.Ready) {
                            // Shown only when both checks pass; otherwise hidden, even if it was
                            // visible before.
                            binding.b.visibility =
                                if (UserWorker.isNsfwBlocked() && PromotionManager.isEnabled()) View.VISIBLE else View.GONE
                            if (UserWorker.isNsfwBlocked()) {
                                PromotionManager.animationFile?.let {
                                    PromotionManager.animator.play(binding.e, it)
                                }
                            }
                        }
                    }

                }
            }
        })
        binding.b.onClick {
            ActiveDialog().show(childFragmentManager)
        }
        // When a promotion exists, the dialog opens at once, not only on tap.
        if (PromotionManager.hasPromotion()) {
            ActiveDialog().show(childFragmentManager)
        }
    }

    /**
     * Lazy, so one adapter is created on first use and reused for every list update.
     */
    private val adapter = lazy { GemsAdapter() }

    override fun isFullWidth(): Boolean {
        return true
    }

    fun updateGemsCount() {
        val state = GemsRepository.instance.currentState
        val count = state.count()
        binding.g.text = getString(R.string.get_count, count, state.info.label)
        // These two buttons are always enabled opposite to each other.
        binding.g.isEnabled = state.isAvailable
        binding.d.isEnabled = !state.isAvailable
    }

    class GemsAdapter : RecyclerViewAdapter<GemsDetail, AdapterGemsDialogItemBinding>(null) {

        var onItemClick: ((GemsDetail) -> Unit)? = null

        override fun bindItem(
            holder: BindingViewHolder,
            item: GemsDetail?,
            binding: AdapterGemsDialogItemBinding,
            position: Int
        ) {
            // Null items bind nothing and keep whatever the view showed before.
            item ?: return
            val context = binding.root.context
            binding.d.text = context.getString(R.string.first_pay_title2, item.point)
            binding.e.text =
                context.getString(R.string.first_pay_price, item.price.toString())
            binding.c.text =
                context.getString(R.string.first_pay_price, item.oldPrice.toString())
            // The badge and old price appear only for a positive old price; this also keeps the
            // division below from dividing by zero.
            if (item.oldPrice > 0) {
                // Discount in whole percent relative to the old price
                binding.b.text = buildSpannedString {
                    val a = item.oldPrice - item.price
                    append("${(a / item.oldPrice * 100).toInt()}%")
                }
                binding.b.visibility = View.VISIBLE
                binding.c.visibility = View.VISIBLE
            } else {
                binding.b.visibility = View.GONE
                binding.c.visibility = View.GONE
            }
            binding.e.onClick {
                onItemClick?.invoke(item)
            }
        }
    }
}
