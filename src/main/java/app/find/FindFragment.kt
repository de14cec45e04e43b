package app.find

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.config.UserWorker
import app.coroutine.CoroutineLauncher
import app.di.ServiceLocator
import app.event.UserEvent
import app.promotion.PromotionEntry
import app.promotion.PromotionManager
import app.ui.base.BaseBindingFragment
import app.util.StringUtils
import app.util.ToastUtils
import app.util.ViewUtils.ClickAction
import app.util.ViewUtils.applyTopInset
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.FragmentFindBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FindFragment : BaseBindingFragment<FragmentFindBinding>() {

    /**
     * Scoped to the activity, so this is the same instance FindResultFragment uses. Refresh
     * requests reach the result list through it.
     */
    private val viewModel: FindListViewModel by activityViewModels()

    override fun initView() {
        binding.clTop.applyTopInset()

        UserWorker.registerUserInfoChangeListener(this) { info ->

            if (info == null) {
                binding.llAddMb.isVisible = false
            }else{

                // The add-membership row is shown only when vipLevel is -1. A null user info hides
                // it as well.
                if (info.vipLevel==-1){
                    binding.llAddMb.isVisible = true
                }else{
                    binding.llAddMb.isVisible = false
                }

            }
        }

        binding.ivRefresh.setOnClickListener(ClickAction {
            navigate(R.id.action_main_to_find_filter)

        })

        binding.adLayout.setOnClickListener(ClickAction {
            PromotionManager.show(requireActivity(), PromotionEntry.SHOW_FIND_CRUSH_DIALOG)

        })

        viewLifecycleOwner.lifecycleScope.launch {
            ServiceLocator.getFlow(UserEvent.confidEditUpdate::class.java).collectLatest {
                ToastUtils.showToast(StringUtils.string(R.string.success))
            }
        }

        CoroutineLauncher.launch(lifecycleScope) {

            ServiceLocator.getFlow(UserEvent.showCrushUpdate::class.java)
                .collectLatest { event ->
                    binding.adLayout.isVisible = event.state
                }
        }

        CoroutineLauncher.launch(lifecycleScope) {

            ServiceLocator.getFlow(UserEvent.bindCrushLike::class.java)
                .collectLatest { event ->
                    binding.tvLikeCount.text = StringUtils.string(R.string.crush_count, event.like.toString())
                    // The shown value is like * 5 as a float. For example, like = 3 gives 3*5*60 =
                    // 900, and 900 / 60f = 15.0, shown as "15.0".
                    binding.tvLikeTimes.text = StringUtils.string(R.string.crush_total, (event.like*5* 60 / 60f).toString())
                }
        }

        // Writes the same views as the showCrushUpdate and bindCrushLike collectors, so whichever
        // fires last decides what is shown.
        PromotionManager.observe(lifecycle) { promotion ->
            binding.adLayout.isVisible = promotion.showCrush
            binding.tvLikeCount.text = StringUtils.string(R.string.crush_count, promotion.likeCount.toString())
            binding.tvLikeTimes.text = StringUtils.string(R.string.crush_total, (promotion.likeCount*5* 60 / 60f).toString())
        }

        val fragment = FindResultFragment()
        // Committed at once, so the result fragment is attached before initView returns. A commit
        // after state is saved is allowed and not reported.
        childFragmentManager.beginTransaction().apply {

            add(binding.flContainer.id,fragment, "result" )
        }.commitNowAllowingStateLoss()

    }


}
