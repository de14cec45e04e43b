/*
 * Builds the user's profile page: it fills the header from UserWorker's change callback, wires
 * each tile to open a screen or start a check-in, and shows daily check-in cells in a seven-column
 * grid through SignAdapter. Check-in data comes from CheckInViewModel. initView starts three
 * coroutines (collectCheckInSign, collectCheckInResult, refreshCheckIn) and then calls reqCheckIn.
 * signInfo holds the SignBean that both the click guards and SignAdapter read. The ad tile shows
 * a rewarded ad through MineClickAction and, once it has been watched, checks in with the ad
 * reward.
 */
package gender

import android.content.Intent
import android.graphics.Color
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ad.AdManager
import app.checkin.CheckInViewModel
import app.config.UserWorker
import app.dialog.GridSpacingDecoration
import app.ui.base.AppToasts
import app.ui.base.BaseBindingFragment
import app.util.ClipboardUtil
import coil.load
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterMineSignBinding
import com.cyvirel.fantasy.databinding.FragmentMineBinding
import com.cyvirel.fantasy.ui.create.img.CreatorListActivity
import com.cyvirel.fantasy.ui.create.role.RoleListActivity
import com.cyvirel.fantasy.ui.detail.CharacterCardsActivity
import com.cyvirel.fantasy.ui.gems.GemsActivity
import com.cyvirel.fantasy.ui.gems.GemsListActivity
import com.cyvirel.fantasy.ui.mine.DownloadActivity
import com.cyvirel.fantasy.ui.mine.SetActivity
import com.cyvirel.fantasy.ui.mine.UserActivity
import com.cyvirel.fantasy.ui.set.FeedMsgActivity
import com.cyvirel.fantasy.ui.vip.VipActivity
import com.cyvirel.fantasy_base.base.BaseRecyclerViewAdapter
import com.cyvirel.fantasy_base.bean.CheckInBean
import com.cyvirel.fantasy_base.bean.SignBean
import views.ViewUtils
import views.setOnClick
import kotlinx.coroutines.launch

class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    /**
     * Built on first use in setupViews and kept for the fragment's life; as an inner class it can
     * read signInfo and call getString.
     */
    val signAdapter by lazy {
        SignAdapter()
    }

    /**
     * Resolves against owner, which is this fragment, so the view model lives in the fragment's
     * own store. Extras and factory come from the fragment's defaults, falling back to empty
     * extras or defaultViewModelProviderFactory if owner is not a
     * HasDefaultViewModelProviderFactory. It is public so MineActionClick and MineActionHandler
     * can call checkIn.
     */
    val viewModel: CheckInViewModel by createViewModelLazy(
        CheckInViewModel::class,
        { owner.value.viewModelStore },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }, {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    /**
     * Read only inside the viewModel lambdas, which run on the first access to viewModel, after
     * construction has assigned this property; NONE skips synchronisation.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        this
    }

    /**
     * A null value counts as not checked in, so the check-in buttons still call checkIn. It is
     * public so MineActionClick and MineActionHandler apply the same guard.
     */
    var signInfo: SignBean? = null

    override fun initView() {
        ViewUtils.fitStatusBar(binding.llTop)
        ViewUtils.fitStatusBar(binding.viewTop)
        binding.llTop.setBackgroundColor(Color.argb(0, 1, 1, 1))
        // Registered with this fragment as owner; every call carries the current user info and
        // refreshes the whole header from it.
        UserWorker.registerUserInfoChangeListener(this) {
            binding.tvName.text = it.name
            binding.tvUser.text = getString(R.string.user_id, it.id.toString())
            binding.tvPoint.text = it.point.toString()
            // The VIP badge and the VIP banner are never shown together, and both stay hidden
            // unless isNsfwBlocked returns true.
            binding.ivVip.isVisible = it.isVip && UserWorker.isNsfwBlocked()
            binding.clVip.isVisible = !it.isVip && UserWorker.isNsfwBlocked()
            // only reload the avatar when its url changed
            if (binding.ivHead.tag != it.headImg) {
                // The view's tag starts out null, so the first callback loads the avatar whenever
                // headImg is non-null. Later callbacks with the same url skip the load.
                binding.ivHead.tag = it.headImg
                binding.ivHead.load(it.headImg) {
                    placeholder(R.drawable.head_default)
                    error(R.drawable.head_default)
                    crossfade(true)
                }
            }
            binding.flTask.isVisible = UserWorker.isNsfwBlocked()
            binding.flTransactionContent.isVisible = UserWorker.isNsfwBlocked()
            binding.flContact.isVisible = UserWorker.isNsfwBlocked()
            // canAd needs ads enabled and a VIP user, and exactly one of llAd and flGet is shown.
            // For example, with ads enabled and a non-VIP user, only flGet is visible.
            val canAd = AdManager.get().config.enabled() && UserWorker.isVipUser()
            binding.llAd.isVisible = canAd
            binding.flGet.isVisible = !canAd
        }
        binding.flCard.setOnClick {
            val intent = Intent(context, CharacterCardsActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.flRole.setOnClick {
            val intent = Intent(context, RoleListActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.flGenerate.setOnClick {
            val intent = Intent(context, CreatorListActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.flTask.setOnClick(MineNavigationClick(1, this))
        binding.flTransactionContent.setOnClick {
            val intent = Intent(context, GemsListActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.flTransactionContent.setOnClick {
            val intent = Intent(context, GemsListActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.flRate.setOnClick(MineClickAction(2, this))
        binding.flReport.setOnClick(MineNavigationClick(2, this))
        // Uses the shared ContactUsClick listener instead of a local lambda.
        binding.flContact.setOnClick(ContactUsClick.CONTACT_US_CLICK)

        // Seven check-in cells per row.
        binding.rvCheckIn.layoutManager =
            GridLayoutManager(binding.rvCheckIn.context, 7)
        binding.rvCheckIn.adapter = signAdapter
        // Converts dp to px with rounding. For example, at density 3.0 the first spacing is
        // 5*3+0.5 = 15.5, which truncates to 15 px, and the second is 0*3+0.5, which truncates to
        // 0 px.
        binding.rvCheckIn.addItemDecoration(
            GridSpacingDecoration(
                (5 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        binding.tvDailyNormal.setOnClick {
            // The guard is true for both null and false, so a missing SignBean still allows a
            // check-in attempt; only a checked value of true shows the toast.
            val canClick = signInfo?.checked != true
            if (canClick) {
                viewModel.checkIn(0)
            } else {
                AppToasts.showMessage(getString(R.string.already_signed))
            }
        }
        binding.tvGetAd.setOnClick {
            // Same guard and same checkIn(0) call as the daily check-in button.
            val canClick = signInfo?.checked != true
            if (canClick) {
                viewModel.checkIn(0)
            } else {
                AppToasts.showMessage(getString(R.string.already_signed))
            }
        }
        binding.tvAd.setOnClick(MineClickAction(0, this))
        binding.flDownloadContent.setOnClick {
            val intent = Intent(context, DownloadActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        // The three collectors are launched before reqCheckIn so they are already collecting when
        // the request runs.
        viewLifecycleOwner.lifecycleScope.launch { collectCheckInSign() }
        viewLifecycleOwner.lifecycleScope.launch { collectCheckInResult() }
        viewLifecycleOwner.lifecycleScope.launch { refreshCheckIn() }
        viewModel.reqCheckIn()
        binding.tvAccount.setOnClick {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.tvUser.setOnClick {
            // Copies the raw id from UserWorker, not tvUser's text, which holds the formatted
            // user_id string.
            ClipboardUtil.copyToClipboard(
                requireActivity(),
                UserWorker.getUserId().toString(),
                getString(R.string.id_copied_to_clipboard)
            )
        }
        binding.tvCharge.setOnClick {
            val intent = Intent(context, GemsActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.ivMessage.setOnClick {
            val intent = Intent(context, FeedMsgActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.ivSet.setOnClick {
            val intent = Intent(context, SetActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.clVip.setOnClick {
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.nestScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            })
    }

    /**
     * Binds one day cell. A null item leaves the cell's views as they were.
     */
    inner class SignAdapter : BaseRecyclerViewAdapter<CheckInBean, AdapterMineSignBinding>() {
        override fun bindViewHolder(
            holder: BaseRecyclerViewAdapter.BindingViewHolder, item: CheckInBean?, binding: AdapterMineSignBinding, position: Int
        ) {
            if (item != null) {
                binding.clItem.isVisible = true
                binding.shShadow.isVisible = false
                // isToday compares this cell with signInfo, and the selected state is pushed to
                // the background and both texts so state-based styling follows it.
                val isToday = item.isToday(signInfo)
                binding.flBg.isSelected = isToday
                binding.tvDay.isSelected = isToday
                binding.tvPoint.isSelected = isToday
                val checked = item.checked
                // A signed day is activated (the cell passes it to its fill and words), so the
                // fill can follow the text colours below.
                binding.clItem.isActivated = checked
                // Text colours come from four fixed pairs chosen by checked and isToday. Checked
                // cells also dim the icon to 30% opacity, while unchecked ones keep it fully
                // opaque.
                if (checked) {
                    if (isToday) {
                        binding.tvDay.setTextColor(Color.parseColor("#E8CF9B"))
                        binding.tvPoint.setTextColor(Color.parseColor("#CF985A"))
                    } else {
                        binding.tvDay.setTextColor(Color.parseColor("#624A15"))
                        binding.tvPoint.setTextColor(Color.parseColor("#75694C"))
                    }
                    binding.ivGole.alpha = 0.3f
                } else {
                    if (isToday) {
                        binding.tvDay.setTextColor(Color.parseColor("#B9964D"))
                        binding.tvPoint.setTextColor(Color.parseColor("#813505"))
                    } else {
                        binding.tvDay.setTextColor(Color.parseColor("#A88A45"))
                        binding.tvPoint.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    binding.ivGole.alpha = 1f
                }
                binding.tvPoint.text = item.reward.toString()
                // The day label comes from the adapter position, not the bean, so position 0 shows
                // day 1.
                binding.tvDay.text = getString(R.string.day, (position + 1).toString())
            }
        }
    }

}
