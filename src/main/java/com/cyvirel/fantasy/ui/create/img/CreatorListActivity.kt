/*
 * Hosts a four-page ViewPager2 of CreatorImgFragment instances that the four tab texts at the top
 * switch between. A tab click jumps straight to its page without animation. The page-change
 * callback then marks exactly one tab as selected, so the tab highlight follows the pager rather
 * than the click. Each fragment gets its page index as an argument, and that index is the same as
 * the tab order.
 */
package com.cyvirel.fantasy.ui.create.img

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityImageGenerateListBinding
import views.ViewUtils
import views.setOnClick
import app.imagegen.ui.CreatorImgFragment

class CreatorListActivity : BaseFantasyActivity<ActivityImageGenerateListBinding>() {

    val adapter by lazy { PagerAdapter(this) }

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClick { finish() }
        mBinding.tvAll.setOnClick { mBinding.viewPager.setCurrentItem(0, false) }
        mBinding.tvSuccess.setOnClick { mBinding.viewPager.setCurrentItem(1, false) }
        mBinding.tvGenerate.setOnClick { mBinding.viewPager.setCurrentItem(2, false) }
        mBinding.tvFailed.setOnClick { mBinding.viewPager.setCurrentItem(3, false) }
        // Swiping is turned off, so the tab clicks are the only way to change pages.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = adapter
        // With four pages and a limit of 4, every page stays alive once it has been created, so
        // switching tabs does not rebuild fragments.
        mBinding.viewPager.offscreenPageLimit = 4
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The checks use the same indices 0 to 3 as the click handlers above; if a tab is
                // added or reordered, both places and getItemCount must change together.
                mBinding.tvAll.isSelected = position == 0
                mBinding.tvSuccess.isSelected = position == 1
                mBinding.tvGenerate.isSelected = position == 2
                mBinding.tvFailed.isSelected = position == 3
            }
        })
    }


    inner class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * Must match the four tabs; the positions 0 to 3 are the ones setCurrentItem is called
         * with.
         */
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return CreatorImgFragment().apply {
                // The page index is passed under a fixed bundle key, so each fragment instance can
                // tell which tab it belongs to.
                arguments = bundleOf("asdasasd" to position)
            }
        }

    }

}
