package gems

import androidx.core.widget.a_2
import androidx.fragment.app.activityViewModels
import app.layout.SpinnerSelectTask
import app.ui.base.BaseBindingDialog
import app.view.ClickListener
import app.widget.OnItemSelectedListener
import com.cyvirel.fantasy.databinding.DialogGemsTimeBinding

class GemsTimeDialog : BaseBindingDialog<DialogGemsTimeBinding>() {

    private val viewModel by activityViewModels<GemsListLoadViewModel>()

    private var year = "2025"
    private var month = "0"

    override fun setupView() {
        // Start from the current filter so a spinner left untouched keeps its value on confirm.
        year = viewModel.filter.year
        month = viewModel.filter.month
        viewBinding.spinnerMonth.post(
            SpinnerSelectTask(
                this@GemsTimeDialog,
                15
            )
        )

        viewBinding.spinnerYear.post(
            a_2(
                this@GemsTimeDialog,
                13
            )
        )

        viewBinding.spinnerMonth.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(obj: Any) {
                // Picks stay local until confirm; closing the dialog discards them.
                month = obj.toString()
            }
        })

        viewBinding.spinnerYear.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(obj: Any) {
                year = obj.toString()
            }
        })

        viewBinding.btnClose.setOnClickListener(ClickListener {
            dismissAllowingStateLoss()
        })

        viewBinding.btnConfirm.setOnClickListener(ClickListener {
            // updateDate also emits a refresh, which reloads the list from the top.
            viewModel.updateDate(year, month)
            dismissAllowingStateLoss()
        })
    }

    override fun isOutsideCancelable(): Boolean {
        return true
    }
}
