/*
 * Shows one character: a header filled from the cached profile (CharacterCacheService, which
 * refreshes it from the server), and two pages in vp2, the cards (CharacterDetailFragment) and the
 * moments (CharacterMomentFragment), both given the id as "bot_id". The character id arrives as
 * "aksljdlasj" and the first page as "position" (0 cards, 1 moments). The buttons collect, open
 * the chat, the creator's profile and the report screen, and unlock all cards after a confirm
 * dialog (RefreshDialogAction); the price and discount of that come from the view model's
 * eventFlow and are loaded again after every unlock.
 */
package com.cyvirel.fantasy.ui.detail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.character.cache.CharacterCacheService
import app.dialog.showDialog
import app.init.IntListHolder
import app.ui.HomeSubFragment.RoleTagAdapter
import character.detail.CharacterDetailViewModel
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityDetailBinding
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.bean.BotDetailBean
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import com.fantasychat.withai.R
import event.bus.FlowBus
import image.blur.loadImage
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import views.ViewUtils
import views.setOnClick

class CharacterDetailActivity : BaseFantasyActivity<ActivityDetailBinding>() {

    internal val characterDetailViewModel by viewModels<CharacterDetailViewModel>()

    private val tagAdapter by lazy { RoleTagAdapter() }

    /**
     * The creator of the character, known once the profile has been read; 0 until then.
     */
    private var creatorId = 0

    override fun initView() {
        val botId = intent.getIntExtra(KEY_BOT_ID, 0)
        characterDetailViewModel.roleId = botId
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClick { finish() }

        setupPages(botId)
        mBinding.rvTag.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvTag.adapter = tagAdapter

        // The profile row is observed for as long as the screen lives; a missing or stale entry is
        // loaded from the server by the cache itself.
        with(CharacterCacheService) {
            lifecycleScope.observeCharacterChanges(botId) { showProfile(it) }
        }
        lifecycleScope.launch {
            characterDetailViewModel.eventFlow.collect { if (it is BotDetailBean) showUnlockPrice(it) }
        }
        // Any unlock, here or on the card pager, changes what unlocking the rest costs.
        lifecycleScope.launch {
            FlowBus.eventFlow<IntListHolder>().collect { characterDetailViewModel.loadCardDetail() }
        }
        characterDetailViewModel.loadCardDetail()

        mBinding.ivCollect.setOnClick { characterDetailViewModel.toggleCollection() }
        mBinding.tvChat.setOnClick {
            startActivity(Intent(this, MsgActivity::class.java).putExtras(bundleOf("id" to botId)))
        }
        mBinding.tvAuth.setOnClick {
            startActivity(Intent(this, AuthDetailActivity::class.java).putExtras(bundleOf("id" to creatorId)))
        }
        mBinding.tvReport.setOnClick {
            startActivity(Intent(this, ReportActivity::class.java).putExtras(bundleOf("sadsdad" to botId)))
        }
        mBinding.tvUnlock.setOnClick {
            val detail = characterDetailViewModel.botDetail ?: return@setOnClick
            showDialog {
                content = getString(R.string.confirm_n_coins, detail.unlockAllPrice.toString())
                setPositiveButton(listener = RefreshDialogAction(this@CharacterDetailActivity))
            }
        }
    }

    private fun setupPages(botId: Int) {
        mBinding.vp2.adapter = DetailPagerAdapter(botId)
        mBinding.tvCards.setOnClick { mBinding.vp2.currentItem = 0 }
        mBinding.tvMoment.setOnClick { mBinding.vp2.currentItem = 1 }
        mBinding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.tvCards.isSelected = position == 0
                mBinding.tvMoment.isSelected = position == 1
            }
        })
        mBinding.vp2.setCurrentItem(intent.getIntExtra(KEY_POSITION, 0), false)
    }

    private fun showProfile(profile: CharacterProfile) {
        creatorId = profile.userId
        mBinding.ivTopImage.loadImage(profile.background.ifEmpty { profile.avatar })
        mBinding.tvDesc.text = profile.name
        mBinding.person.text = profile.personality
        mBinding.tvAuth.text = profile.userName
        mBinding.tvHot.text = profile.collectNum.toString()
        mBinding.tvPic.text = profile.cardNum.toString()
        mBinding.ivCollect.isSelected = profile.isCollect == 1
        tagAdapter.setItems(profile.roleTag.split(", ").filter { it.isNotBlank() })
    }

    private fun showUnlockPrice(detail: BotDetailBean) {
        // Nothing is left to unlock once every card is unlocked.
        mBinding.tvUnlock.visibility =
            if (detail.unlockCardNum < detail.allCardNum) View.VISIBLE else View.GONE
        mBinding.tvPoint.text = getString(R.string.n_coins, detail.unlockAllPrice.toString())
        // A discount of 0.7 shows "-30%"; 0 or 1 means no discount and hides the badge.
        val off = ((1 - detail.discount) * 100).roundToInt()
        mBinding.flDiscount.visibility =
            if (detail.discount > 0 && off > 0) View.VISIBLE else View.GONE
        mBinding.tvDiscount.text = "-$off%"
    }

    private inner class DetailPagerAdapter(private val botId: Int) : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val fragment = if (position == 0) CharacterDetailFragment() else CharacterMomentFragment()
            fragment.arguments = bundleOf("bot_id" to botId)
            return fragment
        }
    }

    companion object {
        private const val KEY_BOT_ID = "aksljdlasj"
        private const val KEY_POSITION = "position"

        /**
         * Opens the detail of character id on its cards page.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, CharacterDetailActivity::class.java)
            intent.putExtras(bundleOf(KEY_BOT_ID to id))
            context.startActivity(intent)
        }
    }
}
