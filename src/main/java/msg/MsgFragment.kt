/*
 * The home screen's chat tab: a tab strip over a pager of the chat history, the collected
 * characters and the favour rank (ChatPagerAdapter), with the same three titles.
 */
package msg

import app.chat.collect.ChatPagerAdapter
import app.ui.base.BaseBindingFragment
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.FragmentChatBinding
import com.google.android.material.tabs.TabLayoutMediator
import views.ViewUtils

class MsgFragment : BaseBindingFragment<FragmentChatBinding>() {

    private val titles = intArrayOf(R.string.chat, R.string.collect, R.string.favor_rank)

    override fun initView() {
        ViewUtils.fitStatusBar(binding.topLayout)
        binding.viewPager.adapter = ChatPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()
    }
}
