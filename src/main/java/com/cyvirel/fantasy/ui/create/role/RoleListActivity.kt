/*
 * Hosts a three-page pager of role lists that is switched only by tapping the public, private and
 * draft labels. Each label calls setCurrentItem, and the page-change callback marks only the
 * matching label as selected, so the label highlight follows the pager rather than the tap. Pages
 * 0 and 1 are RoleTabFragment instances given their position, and page 2 is RoleListLocalFragment.
 */
package com.cyvirel.fantasy.ui.create.role

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityRoleGenerateListBinding
import app.character.create.RoleListLocalFragment
import app.character.create.RoleTabFragment
import views.ViewUtils
import views.setOnClick

class RoleListActivity : BaseFantasyActivity<ActivityRoleGenerateListBinding>() {
    private val adapter by lazy { RolePagerAdapter(
        this
    ) }

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)

        mBinding.returnIcon.setOnClick {
            finish()
        }
        mBinding.publicText.setOnClick {
            mBinding.viewPager.setCurrentItem(0, false)
        }
        mBinding.privateText.setOnClick {
            mBinding.viewPager.setCurrentItem(1, false)
        }
        mBinding.draftText.setOnClick {
            mBinding.viewPager.setCurrentItem(2, false)
        }


        // With swiping off, the labels are the only way to change page.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = adapter
        // Keeps all three pages alive, so switching labels does not recreate their fragments.
        mBinding.viewPager.offscreenPageLimit = adapter.itemCount
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.publicText.isSelected = position == 0
                mBinding.privateText.isSelected = position == 1
                mBinding.draftText.isSelected = position == 2
            }
        })

        mBinding.viewPager.setCurrentItem(0, false)
    }

    inner class RolePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                2 -> {
                    RoleListLocalFragment()
                }

                else -> {
                    RoleTabFragment().apply {
                        // Position 0 or 1 goes under key cdcd, so the two tab pages differ only by
                        // this argument.
                        arguments = bundleOf(
                            "cdcd" to position
                        )
                    }
                }
            }
        }

        /**
         * Must match the three labels and the branches in createFragment.
         */
        override fun getItemCount() = 3
    }
}
