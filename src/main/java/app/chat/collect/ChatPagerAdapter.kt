/*
 * Supplies a ViewPager2 with three fragment pages, one per entry of a lazily built list of tab
 * titles that also sets the page count.
 */
package app.chat.collect

import app.core.AppContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.bean.TabBean

class ChatPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Titles are read from string resources on first access, and adding an entry raises
     * getItemCount.
     */
    private val tabs by lazy {
        listOf(
            TabBean(null, AppContext.get().getString(R.string.chat)),
            TabBean(null, AppContext.get().getString(R.string.collect)),
            TabBean(null, AppContext.get().getString(R.string.favor_rank))
        )
    }

    override fun getItemCount(): Int  = tabs.size

    override fun createFragment(position: Int): Fragment {
        // Positions 0 and 1 map explicitly, and every other index, which is 2 here, gets a new
        // rank fragment.
        return when (position) {
            0 -> ChatHistoryFragment()
            1 -> ChatCollectFragment()
            else -> ChatRankFragment()
        }
    }
}
