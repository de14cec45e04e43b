/*
 * Lets the user pick a year and a month on two wheels, starting from the shared filter's values.
 * Wheel changes update only local strings. Confirm passes them to updateDate, which also triggers
 * the list refresh. Cancel or an outside tap discards them.
 */
package gems

import androidx.fragment.app.activityViewModels
import app.ui.base.BaseBindingDialog
import views.ViewUtils
import app.widget.OnItemSelectedListener
import com.cyvirel.fantasy.databinding.DialogGemsTimeBinding

class GemsTimeDialog : BaseBindingDialog<DialogGemsTimeBinding>() {

    private val viewModel by activityViewModels<GemsListLoadViewModel>()

    private var year = "2025"
    private var month = "0"

    override fun initView() {
        year = viewModel.filter.year
        month = viewModel.filter.month
        // Posted so the selection is applied after the wheel's queued setup. toInt needs a numeric
        // string: for example, "05" selects 5.
        binding.monthWheel.post {
            binding.monthWheel.selectedNum = month.toInt()
        }

        binding.yearWheel.post {
            binding.yearWheel.selectedNum = year.toInt()
        }

        // Each wheel listener stores the item's string form, which updateDate later receives
        // unchanged.
        binding.monthWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(obj: Any) {
                month = obj.toString()
            }
        })

        binding.yearWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(obj: Any) {
                year = obj.toString()
            }
        })

        binding.cancelLayout.setOnClickListener(ViewUtils.ClickListener {
            dismissAllowingStateLoss()
        })

        binding.confirmTextView.setOnClickListener(ViewUtils.ClickListener {
            viewModel.updateDate(year, month)
            dismissAllowingStateLoss()
        })
    }

    override fun isOutsideCancelable(): Boolean {
        return true
    }
}
