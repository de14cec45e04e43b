/*
 * Builds the find screen's header and hosts the result list as a child fragment. initView ties
 * user-info changes to whether llAddMb is shown and opens GenderDialog and ActiveDialog from
 * clicks. It also collects three FlowBus event types in the view's lifecycleScope, so collection
 * ends with the view. FindListViewModel is activity-scoped, so it is the same instance
 * FindResultFragment reads.
 */
package app.find

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.config.UserWorker
import app.coroutine.CoroutineLauncher
import event.bus.FlowBus
import app.event.UserEvent
import app.active.ActiveDialog
import app.promotion.PromotionManager
import app.ui.base.BaseBindingFragment
import app.ui.base.AppToasts
import gender.GenderDialog
import views.ViewUtils
import views.ViewUtils.ClickListener
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.FragmentFindBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FindFragment : BaseBindingFragment<FragmentFindBinding>() {

    val viewModel: FindListViewModel by activityViewModels()

    override fun initView() {
        ViewUtils.fitStatusBar(binding.clTop)

        // A null info and a VIP user both hide llAddMb. Only a known non-VIP user sees it.
        UserWorker.registerUserInfoChangeListener(viewLifecycleOwner) { info ->

            if (info == null) {
                binding.llAddMb.isVisible = false
            }else{

                if (!info.isVip){
                    binding.llAddMb.isVisible = true
                }else{
                    binding.llAddMb.isVisible = false
                }

            }
        }

        binding.ivRefresh.setOnClickListener(ClickListener {
            GenderDialog().show(childFragmentManager)

        })

        binding.adLayout.setOnClickListener(ClickListener {
            ActiveDialog().show(childFragmentManager)

        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Each confidEditUpdate event shows a success toast. The event's content is not read.
            FlowBus.eventFlow<UserEvent.confidEditUpdate>().collectLatest {
                AppToasts.showMessage(getString(R.string.success))
            }
        }

        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope) {

            // The event's state maps straight onto adLayout's visibility.
            FlowBus.eventFlow<UserEvent.showCrushUpdate>()
                .collectLatest { event ->
                    binding.adLayout.isVisible = event.state
                }
        }

        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope) {

            FlowBus.eventFlow<UserEvent.bindCrushLike>()
                .collectLatest { event ->
                    binding.tvLikeCount.text = getString(R.string.crush_count, event.like.toString())
                    // like*5*60/60f reduces to like*5 as a Float, so like = 3 shows "15.0",
                    // decimal included.
                    binding.tvLikeTimes.text = getString(R.string.crush_total, (event.like*5* 60 / 60f).toString())
                }
        }

        // PromotionListener shows the promotion's animation for each promotion state.
        PromotionManager.observe(viewLifecycleOwner.lifecycle, PromotionListener(this))

        val fragment = FindResultFragment()
        // The child is added under tag "result" only when none exists, so a recreated view does
        // not stack a second list. commitNowAllowingStateLoss runs the add at once and tolerates
        // already-saved state.
        if (childFragmentManager.findFragmentByTag("result") == null) childFragmentManager.beginTransaction().apply {

            add(binding.flContainer.id,fragment, "result" )
        }.commitNowAllowingStateLoss()

    }


}
