/*
 * ViewPager2 adapter that makes one HomeSubFragment page per tab; the list holds only the
 * recommend tab, whose null id means its fragment gets no arguments.
 */
package app.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.AppContext
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.bean.TabBean

class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Built lazily, so the string is looked up on first use, which is the first getItemCount or
     * createFragment call.
     */
    val tabs by lazy {
        arrayOf(
            TabBean(null, AppContext.get().getString(R.string.recommend)),
        ).toList()
    }

    override fun createFragment(position: Int): Fragment {
        return HomeSubFragment().also { fragment ->
            tabs[position].id?.let {
                // The tab id goes under the "tab" key only when it is not null.
                fragment.arguments = bundleOf("tab" to it)
            }
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
