/*
 * Applies a category list fetched for the home tab to its tab strip: each tab that the pager shows
 * takes the server's name for its position. Posted to the tab strip, so it runs after the strip
 * is laid out; it does nothing once the fragment's view is gone.
 */
package app.ui

import com.cyvirel.fantasy_base.bean.TabBean

class TabsRunnable(private val fragment: HomeFragment, private val tabs: List<TabBean>) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val tabLayout = fragment.binding.tabLayout
        for (i in 0 until minOf(tabLayout.tabCount, tabs.size)) {
            if (tabs[i].roleName.isNotEmpty()) tabLayout.getTabAt(i)?.text = tabs[i].roleName
        }
    }
}
