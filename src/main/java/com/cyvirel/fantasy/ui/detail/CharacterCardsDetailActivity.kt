/*
 * Shows character cards for one role in a ViewPager2, taking the role from the "moment" extra.
 * When UserWorker.isNsfwBlocked() is true, the pager has two pages, cards and moments, and a
 * visible tab row; otherwise it has one page and the tabs are hidden. Tab clicks move the pager
 * and set the tab selection directly, while a page-change callback keeps the tabs in step with
 * swipes.
 */
package com.cyvirel.fantasy.ui.detail

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityCharacterCard2Binding
import com.cyvirel.fantasy_base.bean.MomentItem
import app.config.UserWorker
import views.ViewUtils

class CharacterCardsDetailActivity : BaseFantasyActivity<ActivityCharacterCard2Binding>() {
    /**
     * Null when the activity was started without a "moment" parcelable; the adapter then passes
     * role_id 0.
     */
    private val momentInfo: MomentItem? by lazy {
        intent.getParcelableExtra("moment")
    }

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.llTop)
        mBinding.ivReturn.setOnClickListener {
            finish()
        }

        mBinding.viewPager.adapter = DetailPagerAdapter()
        ViewUtils.setOnClick(mBinding.tvCards) {
            mBinding.viewPager.setCurrentItem(0)
            mBinding.tvCards.isSelected = true
            mBinding.tvMoment.isSelected = false
        }
        ViewUtils.setOnClick(mBinding.tvMoment) {
            mBinding.viewPager.setCurrentItem(1)
            mBinding.tvCards.isSelected = false
            mBinding.tvMoment.isSelected = true
        }
        // getItemCount repeats this check, so tab visibility and page count agree only while it
        // returns the same value.
        if (UserWorker.isNsfwBlocked()) {
            mBinding.llTab.visibility = View.VISIBLE
            mBinding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mBinding.apply {
                        tvCards.isSelected = position == 0
                        tvMoment.isSelected = position == 1
                    }
                }

            })
        } else {
            mBinding.llTab.visibility = View.GONE
        }
    }

    inner class DetailPagerAdapter : FragmentStateAdapter(this) {
        override fun createFragment(position: Int): Fragment {
            val fragment = CharacterCardsFragment()
            // Position 0 becomes the cards list and position 1 the moments list through is_moment.
            fragment.arguments = bundleOf(
                "is_moment" to (position == 1), "role_id" to (momentInfo?.roleId ?: 0)
            )
            return fragment
        }

        override fun getItemCount(): Int {
            return if (UserWorker.isNsfwBlocked()) {
                2
            } else {
                1
            }
        }

    }
}
