/*
 * Shows a seven-day check-in grid, lets the user check in directly or after watching an ad, and
 * reacts to the results from CheckInViewModel. initView sets up the click handlers, the grid, two
 * flow collectors and a user-info listener, and only then starts the first reqCheckIn. Each
 * signFlow value is stored in signInfo and copied into DayAdapter.days. The buttons read signInfo
 * to decide whether to act. A checkInFlow result refreshes the user, records today's sign-in,
 * posts SignSuccessEvent and closes the dialog.
 */
package app.checkin

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ad.AdManager
import app.config.UserWorker
import app.dialog.GridSpacingDecoration
import event.bus.FlowBus
import app.init.SignSuccessEvent
import app.ui.base.AppToasts
import app.ui.base.BaseBindingDialog
import views.ViewUtils
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterLandSignBinding
import com.cyvirel.fantasy.databinding.AdapterPropritySignBinding
import com.cyvirel.fantasy.databinding.DialogCheckInBinding
import com.cyvirel.fantasy_base.bean.CheckInBean
import com.cyvirel.fantasy_base.bean.SignBean
import com.cyvirel.fantasy_base.bean.saveSignToday
import kotlinx.coroutines.launch

/**
 * 签到模块主对话框，整合签到状态拉取、UI展示与交互。
 * <p>初始化流程：获取VM实例、绑定网格列表(4列)与自定义间距、注册签到配置/执行/用户权益监听、启动初始签到数据加载。</p>
 * <p>关键点：VIP/普通用户UI区分、签到结果解析与数据刷新、广告分发、尺寸适配。</p>
 */
class CheckInDialog : BaseBindingDialog<DialogCheckInBinding>() {

    /**
     * Scoped to this dialog, so both flows and reqCheckIn share one view model instance, and that
     * instance survives configuration changes.
     */
    private val viewModel by viewModels<CheckInViewModel>()

    private val adapter: DayAdapter by lazy {
        DayAdapter()
    }
    /**
     * Latest value from signFlow; it stays null until the first emission.
     */
    private var signInfo: SignBean? = null
    override fun initView() {


        // While signInfo is still null, null?.checked == true is false, so a tap here still sends
        // checkIn(0).
        ViewUtils.setOnClick(binding.getTextView) {
            if (signInfo?.checked == true) {
                AppToasts.showMessage(getString(R.string.already_signed))
                return@setOnClick
            }
            viewModel.checkIn(0)
        }

        // The whole body runs inside signInfo?.apply, so this button does nothing until a SignBean
        // has arrived; inside it, checked is the bean's own flag.
        ViewUtils.setOnClick(binding.adTextView) {
            signInfo?.apply {
                if (checked) {
                    AppToasts.showMessage(getString(R.string.already_signed))
                    return@setOnClick
                }

                // The ad config is read fresh on each tap, so config changes take effect without
                // reopening the dialog.
                val config = AdManager.get().config
                val activity = requireActivity()
                AdManager.get().show(activity, config) {
                    // Only a true ad callback result sends the check-in with argument 1; the plain
                    // button sends 0.
                    if (it) {
                        viewModel.checkIn(1)
                    } else {
                        // Ad failed to show
                        AppToasts.showMessage(getString(R.string.advertisement_fail))
                    }
                }
            }
        }


        /**
         * 点击关闭按钮
         */
        ViewUtils.setOnClick(binding.closeImage) {
            dismissAllowingStateLoss()
        }


        /**
         * 点击查看签到记录
         */
        ViewUtils.setOnClick(binding.getAdTextView) {
            // Opens the record dialog only once signInfo is known, passing the current bean and
            // the root view's context.
            signInfo?.apply {
                CheckInRecordDialog(binding.root.context, this).show()
            }
        }



        val recyclerView = binding.recyclerView

        // Four columns for seven cells means the second row holds the leftovers; DaySpanSizeLookup
        // decides how wide each cell is.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = DaySpanSizeLookup()
        }
        recyclerView.adapter = adapter
        // Pixel spacing is density * 6 rounded to nearest, for example density 2.75 gives 16.5 +
        // 0.5 = 17 px; it uses system display metrics, not the dialog's own resources.
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spacing = (Resources.getSystem().displayMetrics.density * 6 + 0.5f).toInt(),
                topSpacing = (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )


        /**
         * 签到配置成功更新UI显示。
         */
        lifecycleScope.launch {
            // signInfo is updated even on a null emission, but the cells are replaced only for a
            // non-null bean, so a null keeps the old grid while the button guards treat the state
            // as unknown.
            viewModel.signFlow.collect { sign ->
                signInfo = sign
                sign?.apply {
                    adapter.days.clear()
                    // onBindViewHolder indexes days[0..6], so a non-empty getRealList result needs
                    // at least seven entries or binding throws IndexOutOfBoundsException.
                    adapter.days.addAll(getRealList())
                    adapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * 签到成功提示奖励并关闭弹窗。
         */
        lifecycleScope.launch {
            // A null result is ignored; a non-null map means the check-in succeeded.
            viewModel.checkInFlow.collect { result ->
                result?.let {
                    //更新用户信息
                    UserWorker.refreshUserAuthentication()
                    saveSignToday()
                    var point = 0
                    // A missing "point" key falls back to 0; a present value must be a Number, so
                    // 5.0 from parsed JSON becomes 5, while any other type throws
                    // ClassCastException.
                    result.getOrDefault("point", 0).let {
                        point = (it as Number).toInt()
                        val successText =
                            getString(R.string.check_in_success, point.toString())
                        AppToasts.showMessage(successText)
                    }
                    // The event is posted and the toast shown before dismissing, so listeners
                    // learn of the sign-in even though the dialog then closes.
                    FlowBus.post(SignSuccessEvent())
                    dismissAllowingStateLoss()
                }

            }
        }

        // Registered with this dialog as owner; each user-info change re-evaluates the VIP state,
        // so exactly one of adLayout and getAdTextView is visible.
        UserWorker.registerUserInfoChangeListener(this) {
            val enabled = AdManager.get().config.enabled()
            // The VIP title and adLayout appear only when the ad config is enabled and the user
            // is VIP. Otherwise the record button shows instead.
            val realVipUser = enabled && UserWorker.isVipUser()
            val title = if (realVipUser) R.drawable.ic_check_vip_title
            else R.drawable.ic_check_title
            binding.titleImage.setImageResource(title)

            binding.adLayout.isVisible = realVipUser
            binding.getAdTextView.isVisible = !realVipUser

        }


        // Started on viewModelScope rather than lifecycleScope, so the request is not cancelled by
        // a configuration change; its result arrives through signFlow.
        viewModel.viewModelScope.launch {
            viewModel.reqCheckIn()
        }
    }


    /**
     * Inner so it can read signInfo and call getString on the dialog.
     */
    inner class DayAdapter : RecyclerView.Adapter<ViewHolder>() {
        internal val days = mutableListOf<CheckInBean>()

        override fun getItemCount(): Int {
            // The count is fixed at seven whatever days holds, so cells are created even before
            // data arrives.
            return 7
        }

        override fun getItemViewType(position: Int): Int {
            // Only the last cell (position 6) uses view type 1 and the landscape layout; positions
            // 0 to 5 use type 0.
            return if (position == 6) 1 else 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // With no data yet, holders keep their freshly inflated look.
            if (days.isNotEmpty()) {
                val day = days[position]
                when (holder) {
                    is PortraitDayViewHolder -> {
                        holder.binding.apply {
                            // Reset on every bind because holders are recycled between positions.
                            clItem.visibility = View.VISIBLE
                            shShadow.visibility = View.GONE

                            // Whether a cell counts as today depends on the bean and the current
                            // signInfo; that state drives the selected flag on the background and
                            // both texts.
                            val today = day.isToday(signInfo)
                            flBg.isSelected = today
                            tvDay.isSelected = today
                            tvPoint.isSelected = today
                            // Signed days are activated, so the fill follows the text colours.
                            clItem.isActivated = day.checked

                            // Text colours come from four cases, checked × today; checked days
                            // also dim the icon to 0.3 alpha, and unchecked days restore it to 1.
                            if (day.checked) {
                                if (today) {
                                    tvDay.setTextColor(Color.parseColor("#E8CF9B"))
                                    tvPoint.setTextColor(Color.parseColor("#CF985A"))
                                } else {
                                    tvDay.setTextColor(Color.parseColor("#624A15"))
                                    tvPoint.setTextColor(Color.parseColor("#75694C"))
                                }
                                ivGole.alpha = 0.3f
                            } else {
                                if (today) {
                                    tvDay.setTextColor(Color.parseColor("#B9964D"))
                                    tvPoint.setTextColor(Color.parseColor("#813505"))
                                } else {
                                    tvDay.setTextColor(Color.parseColor("#A88A45"))
                                    tvPoint.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                ivGole.alpha = 1f

                            }
                            tvPoint.text = day.reward.toString()
                            // The label comes from the position, not the bean, so position 0
                            // always reads as day 1.
                            tvDay.text = getString(R.string.day, (position + 1).toString())
                        }

                    }

                    is LandscapeDayViewHolder -> {
                        holder.binding.apply {
                            // The landscape cell shows its shadow only once that day is checked,
                            // unlike the portrait cell, which always hides it.
                            shadowLayout.isVisible = day.checked

                            val today = day.isToday(signInfo)
                            itemLayout.isSelected = today
                            dayText.isSelected = today
                            pointText.isSelected = today
                            // Same checked × today colour and alpha rules as the portrait cell,
                            // applied to the landscape views.
                            itemLayout.isActivated = day.checked

                            if (day.checked) {
                                if (today) {
                                    dayText.setTextColor(Color.parseColor("#E8CF9B"))
                                    pointText.setTextColor(Color.parseColor("#CF985A"))
                                } else {
                                    dayText.setTextColor(Color.parseColor("#624A15"))
                                    pointText.setTextColor(Color.parseColor("#75694C"))
                                }
                                goleIcon.alpha = 0.3f
                            } else {
                                if (today) {
                                    dayText.setTextColor(Color.parseColor("#B9964D"))
                                    pointText.setTextColor(Color.parseColor("#813505"))
                                } else {
                                    dayText.setTextColor(Color.parseColor("#A88A45"))
                                    pointText.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                goleIcon.alpha = 1f
                            }

                            pointText.text = day.reward.toString()
                            dayText.text = getString(R.string.day, (position + 1).toString())
                        }
                    }

                }

            }

        }

        /**
         * viewType must be one of the two values returned by getItemViewType; any other value
         * throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> {
                    val binding =
                        AdapterPropritySignBinding.inflate(inflater, parent, false)
                    PortraitDayViewHolder(binding)
                }

                1 -> {

                    val binding = AdapterLandSignBinding.inflate(inflater, parent, false)

                    LandscapeDayViewHolder(binding)
                }

                else -> {
                    throw IllegalArgumentException("Unknown view type: $viewType")
                }
            }
        }

        inner class PortraitDayViewHolder(val binding: AdapterPropritySignBinding) :
            ViewHolder(binding.root)

        inner class LandscapeDayViewHolder(val binding: AdapterLandSignBinding) :
            ViewHolder(binding.root)
    }
}
