/*
 * Hosts a TabLayout over a ViewPager2 of role lists, with TabLayoutMediator labelling each tab
 * with its TabBean's name. initView swaps the adapter's single default tab for four
 * fixed tabs, and every page is a RoleListSubFragment that is given its tab position and whether
 * this fragment's incoming tab argument was 0.
 */
package app.character.create

import app.core.AppContext
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.base.BaseBindingFragment
import com.fantasychat.withai.R
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvirel.fantasy.databinding.FragmentRoleGenerateCommonListBinding
import com.cyvirel.fantasy_base.bean.TabBean

internal class RoleTabFragment : BaseBindingFragment<FragmentRoleGenerateCommonListBinding>() {
    private val initialTab by lazy {
        // Falls back to 0 when the arguments or the key are absent. Only 0 makes every page
        // request public roles, because it becomes the llkjk flag that RoleListSubFragment reads.
        arguments?.getInt("cdcd", 0) ?: 0
    }

    private val adapter by lazy {
        TabPagerAdapter()
    }

    override fun initView() {
        binding.vp.adapter = adapter

        // 预加载页面，数量与当前Tab数一致
        binding.vp.offscreenPageLimit = adapter.itemCount
        TabLayoutMediator(binding.tabLayout, binding.vp) { tab, position -> tab.text = adapter.tabs[position].roleName }.attach()

        adapter.tabs.clear()
        arrayListOf(
            TabBean(0, getString(R.string.all_roles)),
            TabBean(1, getString(R.string.in_review)),
            TabBean(2, getString(R.string.be_rejected)),
            TabBean(3, getString(R.string.passed))
        ).also { adapter.tabs.addAll(it) }

        adapter.notifyDataSetChanged() // 通知 ViewPager 更新页面
        adapter.notifyDataSetChanged()
    }

    internal inner class TabPagerAdapter : FragmentStateAdapter(this@RoleTabFragment) {
        /**
         * Built on first access with one placeholder tab. getItemCount reads this list, so the
         * pager shows one page until initView clears and refills it.
         */
        val tabs: MutableList<TabBean> by lazy {
            arrayListOf(
                TabBean(0, AppContext.getContext().getString(R.string.my_card)))
        }

        override fun getItemCount(): Int = tabs.size

        /**
         * Only the position is passed, and the TabBean is never read. Page order must therefore
         * match the status codes RoleListSubFragment derives from it: 1 for in review, 2 for
         * rejected, 3 for passed.
         */
        override fun createFragment(position: Int): Fragment {
            // 通过类型创建Fragment
            return RoleListSubFragment().apply {
                arguments = bundleOf(
                    "mnas" to position,
                    "llkjk" to (initialTab == 0)
                )
            }
        }
    }
}
