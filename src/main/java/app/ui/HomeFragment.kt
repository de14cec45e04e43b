/*
 * Builds the home screen: a header with the user's points, a search entry and an NSFW toggle above
 * a tab strip bound to a ViewPager2 of tab pages. It shares HomeViewModel with the host activity
 * and listens to its tab, NSFW and position flows, plus refresh and account events from FlowBus,
 * on the view's lifecycle scope. Refresh events, including those posted after each NSFW value,
 * lead to refreshGetTabs. The first getTabs call comes last, after the adapter and mediator are
 * attached.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.config.UserWorker
import app.dialog.showDialog
import app.init.AccountEvent
import app.init.RefreshRequest
import app.ui.base.BaseBindingFragment
import views.ViewUtils
import com.fantasychat.withai.R
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvirel.fantasy.databinding.FragmentHomeBinding
import com.cyvirel.fantasy.ui.gems.GemsActivity
import com.cyvirel.fantasy.ui.search.SearchActivity
import event.bus.FlowBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    /**
     * Scoped to the activity, so sibling fragments share this instance and it outlives this
     * fragment's view.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Created on first use when assigned to the pager; it uses the fragment's lifecycle, not the
     * view's.
     */
    private val pagerAdapter by lazy {
        TabPagerAdapter(
            childFragmentManager,
            lifecycle
        )
    }

    override fun initView() {
        ViewUtils.fitStatusBar(binding.llTop)
        ViewUtils.setOnClick(binding.tvPoint) {
            startActivity(Intent(context, GemsActivity::class.java).apply {
                putExtras(bundleOf())
            })
        }
        ViewUtils.setOnClick(binding.clSearch) {
            startActivity(Intent(context, SearchActivity::class.java).apply {
                putExtras(bundleOf())
            })
        }
        UserWorker.registerUserInfoChangeListener(viewLifecycleOwner) { user ->
            binding.tvPoint.text = user.point.toString()
            // An nsfwStatus of 1 marks the toggle as selected.
            binding.flNsfw.isSelected = user.nsfwStatus == 1
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tabsFlow.collectLatest {
                // Posting queues the tab update on the tab layout's UI thread queue instead of
                // applying it inside the collector.
                binding.tabLayout.post(TabsRunnable(this@HomeFragment, it))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.nsfwFlow.collectLatest {
                // Each nsfwFlow value becomes a RefreshRequest, which the collector below turns
                // into a tab reload.
                FlowBus.post(RefreshRequest())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            FlowBus.eventFlow<RefreshRequest>().collect {
                // Launched in viewModelScope, so a started refresh is not cancelled when this
                // view's scope ends.
                viewModel.viewModelScope.launch {
                    viewModel.refreshGetTabs()
                }
            }
        }

        // This collector and the refresh request collector end with the fragment's view; the others
        // are tied to the fragment's own lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            FlowBus.eventFlow<AccountEvent>().collectLatest {
                viewModel.viewModelScope.launch {
                    viewModel.refreshGetTabs()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.positionFlow.collectLatest {
                // False jumps to the page without a smooth scroll.
                binding.viewPager.setCurrentItem(it, false)
            }
        }

        binding.flNsfw.visibility = if (UserWorker.isAdult()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        ViewUtils.setOnClick(binding.flNsfw) { nsfw ->
            if (nsfw.isSelected) {
                requireActivity().showDialog {
                    content = getString(R.string.nsfw_switch_message)
                    setPositiveButton(getString(R.string.confirm)) {
                        binding.flNsfw.isSelected = false
                        viewModel.changeNsfw(0)
                    }
                    setNegativeButton(getString(R.string.cancel))
                }
            } else {
                binding.flNsfw.isSelected = true
                viewModel.changeNsfw(1)
            }
        }
        binding.viewPager.adapter = pagerAdapter
        // Read once here, so later changes to the tab count do not update this limit.
        binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount

        // The mediator must attach after the pager has its adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = pagerAdapter.tabs[position].roleName }.attach()
        viewModel.viewModelScope.launch {
            viewModel.getTabs()
        }
    }


}
