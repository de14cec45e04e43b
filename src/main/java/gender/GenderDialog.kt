/*
 * Dialog for choosing the gender filter kept in user info. A GenderContext holds the four
 * options and the current selection. Both the user-info listener and each option click update that
 * selection and mark the matching option view as selected. The save button hands over to
 * GenderPickerLambda, which asks for confirmation, saves the value through UserWorker.updateGender
 * and closes the dialog. Each option object ties a numeric value to its view in the binding and to a
 * label resource.
 */
package gender

import views.ViewUtils
import app.config.UserWorker
import app.ui.base.BaseBindingDialog
import com.fantasychat.withai.R
import com.bravonor.shape.widget.ShapeTextView
import com.cyvirel.fantasy.databinding.DialogCharacterGenderBinding
import com.cyvirel.fantasy_base.bean.UserInfoBean

class GenderDialog : BaseBindingDialog<DialogCharacterGenderBinding>() {

    /**
     * Assigned at the start of initView, so nothing may read it before initView runs.
     */
    internal lateinit var genderContext: GenderContext

    override fun isOutsideCancelable() = true

    override fun initView() {
        genderContext = GenderContext()

        binding.iconClose.setOnClickListener(ViewUtils.ClickListener { dismiss() })

        UserWorker.registerUserInfoChangeListener(this) { userInfo: UserInfoBean ->
            val genderValue = userInfo.genderFilter
            genderContext.selectByValue(genderValue)
            // bindSelection receives the raw genderValue. With a value that no option holds, for
            // example 5, every view ends up unselected while selected keeps its previous option.
            genderContext.bindSelection(binding, genderValue)
        }

        // Shared by all option clicks; it only updates the views, so each click handler calls
        // selectByValue first to keep selected in step with what is shown.
        val onGenderSelected = { value: Int -> genderContext.bindSelection(binding, value) }
        genderContext.options.forEach { option ->
            option.getOptionView(binding).setOnClickListener(ViewUtils.ClickListener {
                val value = option.value
                genderContext.selectByValue(value)
                onGenderSelected(value)
            })
        }

        binding.saveCharacterGender.setOnClickListener(ViewUtils.ClickListener(GenderPickerLambda(this)))
    }

// ── 性别选项接口 ───────────────────────────────────────────────────────────────

    interface GenderOption {
        /**
         * Returns the view in the given binding that stands for this option, so the same option
         * object works with any binding instance.
         */
        fun getOptionView(binding: DialogCharacterGenderBinding): ShapeTextView
        fun getLabelRes(): Int
        val value: Int
    }

// ── 具体选项 ───────────────────────────────────────────────────────────────────

    private object AllGenderOption : GenderOption {
        override val value: Int = 3
        override fun getOptionView(binding: DialogCharacterGenderBinding) = binding.allGender
        override fun getLabelRes() = R.string.all_genders
    }

    private object UnknownGenderOption : GenderOption {
        override val value: Int = 0
        override fun getOptionView(binding: DialogCharacterGenderBinding) = binding.unknown
        override fun getLabelRes() = R.string.unknown
    }

    private object MaleOption : GenderOption {
        override val value: Int = 1
        override fun getOptionView(binding: DialogCharacterGenderBinding) = binding.male
        override fun getLabelRes() = R.string.male
    }

    private object FemaleOption : GenderOption {
        override val value: Int = 2
        override fun getOptionView(binding: DialogCharacterGenderBinding) = binding.female
        override fun getLabelRes() = R.string.female
    }

// ── 选择上下文 ─────────────────────────────────────────────────────────────────

    internal class GenderContext {
        val options: List<GenderOption> = listOf(
            AllGenderOption,
            MaleOption,
            FemaleOption,
            UnknownGenderOption,
        )

        /**
         * Defaults to AllGenderOption (value 3), the first list entry, until user info or a click
         * selects another option.
         */
        var selected: GenderOption = options.first()

        fun selectByValue(value: Int) {
            // If no option has this value, the early return leaves the selection unchanged; for
            // example, value 7 keeps whatever was selected before.
            selected = options.find { it.value == value } ?: return
        }

        /**
         * Marks exactly the view whose option value equals selectedValue and clears the other
         * three, so at most one view is selected.
         */
        fun bindSelection(binding: DialogCharacterGenderBinding, selectedValue: Int) {
            options.forEach { option ->
                option.getOptionView(binding).isSelected = option.value == selectedValue
            }
        }
    }
}
