/*
 * A view for one generation parameter. It shows the detail's title, a flexbox list of available
 * tag values, a list of currently selected values, and a text box for adding custom values.
 * Selection is held in two places: the isValueSelected flag on each available item, and the
 * contents of the selected adapter. onValueToggled and applySelectedValues keep the two aligned.
 * bind must run first, because parameterDetail supplies the maximum count, the code and the value
 * lists. refreshState runs after every change, enabling input only while there is room and hiding
 * the selected list when it is empty.
 */
package com.cyvirel.fantasy.ui.create.img

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.fantasychat.withai.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.cyvirel.fantasy.databinding.LayoutImgStyleBinding
import com.cyvirel.fantasy_base.bean.GenerationDetail
import com.cyvirel.fantasy_base.bean.ParameterValue
import app.dialog.GridSpacingDecoration
import views.setOnClick
import app.imagegen.ui.EditTextWatcher
import app.imagegen.ui.ParameterValueBinder
import app.imagegen.ui.ParameterValueItemBinder
import app.imagegen.ui.SelectionSyncAction
import ui.create.param.SelectionLambda

class ImageParameterSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Used as the decoration spacing in dp: 0 * density + 0.5 rounds down to 0 px.
         */
        private const val DEFAULT_VALUE = 0

        fun bindingOf(selector: ImageParameterSelector) = selector.binding
        fun availableTagsAdapterOf(selector: ImageParameterSelector) = selector.availableTagsAdapter
        fun selectedParametersAdapterOf(selector: ImageParameterSelector) = selector.selectedParametersAdapter
        fun refreshState(selector: ImageParameterSelector) = selector.refreshState()
        fun onValueToggled(selector: ImageParameterSelector, value: ParameterValue) = selector.onValueToggled(value)
    }

    private val binding: LayoutImgStyleBinding by lazy { LayoutImgStyleBinding.inflate(LayoutInflater.from(context), this, false) }

    /**
     * Set only by bind. While it is null, the limit falls back to 1 and the code to "".
     */
    var parameterDetail: GenerationDetail? = null
    private val selectedParametersAdapter by lazy { ParameterValueBinder() }
    private val availableTagsAdapter by lazy { ParameterValueItemBinder() }
    /**
     * Remembered so that reset can rebuild the same value set that bind used.
     */
    var nsfwEnabled: Boolean = false

    init {
        addView(binding.root)
        setupRecycler(binding.selectList)
        setupRecycler(binding.tagList)
        binding.selectList.adapter = selectedParametersAdapter
        binding.tagList.adapter = availableTagsAdapter
        binding.contentEdit.addTextChangedListener(EditTextWatcher(this, 0))
        // Receives the tapped value, flips its isValueSelected flag within the limit, mirrors it
        // into the selected list, then recomputes the input state.
        availableTagsAdapter.attachedCallback = SelectionLambda(this, 1)
        // A change in the selected list recomputes and redraws the available chips' selection
        // flags, then the input state.
        selectedParametersAdapter.attachedCallback = SelectionSyncAction(this)
        binding.addButton.setOnClick {
            val text = binding.contentEdit.text?.toString().orEmpty()
            // Nothing is added for blank text or once the selection limit is reached.
            if (text.isBlank() || !this.canSelectMore()) return@setOnClick
            // A custom value uses the text as both title and description; the description is what
            // getSelectedValues reports. It is inserted at the front of the available list already
            // marked selected.
            val value = ParameterValue(valueTitle = text, valueDescription = text).apply { isValueSelected = true }
            availableTagsAdapter.items.add(0, value)
            availableTagsAdapter.notifyItemInserted(0)
            this.onValueToggled(value)
            binding.contentEdit.text?.clear()
            this.refreshState()
        }
    }

    fun canSelectMore(): Boolean {
        // Example: with maxSelectedValues 3, two selected gives true and three gives false. An
        // unbound selector allows 1.
        val maxSelected = parameterDetail?.getMaxSelectedValues() ?: 1
        return selectedParametersAdapter.items.toMutableList().size < maxSelected
    }

    private fun refreshState() {
        val canAddMore = canSelectMore()
        binding.contentEdit.isEnabled = canAddMore
        // The add button needs both room for another value and non-blank text.
        binding.addButton.isEnabled = canAddMore && !binding.contentEdit.text.isNullOrBlank()
        if (!canAddMore) {
            // No more values can be picked, so hide the soft keyboard
            val editView: View = binding.contentEdit
            // API 30 and above hide the keyboard through the window insets controller. Older
            // versions use InputMethodManager, and any failure there is swallowed by runCatching.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                editView.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                runCatching {
                    val manager = editView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(editView.windowToken, 0)
                }
            }
            binding.contentEdit.clearFocus()
        }
        updateEmptyState()
    }

    private fun onValueToggled(value: ParameterValue) {
        if (value.isValueSelected) {
            selectedParametersAdapter.addItem(value)
        } else {
            // Removal is by equality; a value that is not in the list is ignored.
            val index = selectedParametersAdapter.items.indexOf(value)
            if (index >= 0) {
                selectedParametersAdapter.removeItem(index)
            }
        }
    }

    fun setSelectedDetail(details: List<GenerationDetail>?) {
        // Looks up the saved detail by this selector's code. When unbound, it matches a detail
        // whose code is "".
        val detail = details?.find { it.detailCode == (parameterDetail?.detailCode ?: "") }
        // A value counts as selected if its title or its description matches any saved value. A
        // missing detail clears every flag.
        availableTagsAdapter.items.toMutableList().forEach { value ->
            value.isValueSelected = detail?.detailContentList?.any { selectedValue ->
                selectedValue.valueTitle == value.valueTitle || selectedValue.valueDescription == value.valueDescription
            } ?: false
        }
        availableTagsAdapter.notifyDataSetChanged()
        // The selected list takes the saved value objects directly, not the matching available
        // items.
        selectedParametersAdapter.setItems(detail?.detailContentList.orEmpty())
        updateEmptyState()
    }

    fun getSelectedValues(): Pair<String, List<String>> {
        // Values are reported by description. The code is "" when nothing is bound.
        val code = parameterDetail?.detailCode ?: ""
        val values = selectedParametersAdapter.items.toMutableList().map { it.valueDescription }
        return code to values
    }

    fun reset() {
        selectedParametersAdapter.setItems(emptyList())
        // Fresh copies replace the available list, so every earlier flag and every custom value is
        // dropped.
        availableTagsAdapter.setItems(buildValues(nsfwEnabled))
        binding.contentEdit.clearFocus()
        binding.contentEdit.text?.clear()
        binding.addButton.isEnabled = false
        updateEmptyState()
    }

    fun bind(detail: GenerationDetail, nsfwEnabled: Boolean) {
        parameterDetail = detail
        binding.titleView.text = detail.detailTitle
        binding.titleView.helper.setEndDrawable(
            if (detail.isRequired == 1) AppCompatResources.getDrawable(context, R.drawable.ic_must) else null
        )
        availableTagsAdapter.setItems(buildValues(nsfwEnabled))
        this.nsfwEnabled = nsfwEnabled
    }

    private fun setupRecycler(view: RecyclerView) {
        view.layoutManager = FlexboxLayoutManager(context)
        view.addItemDecoration(
            GridSpacingDecoration(8, (DEFAULT_VALUE * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        )
    }

    private fun buildValues(isNsfw: Boolean): ArrayList<ParameterValue> {
        // Chooses the value list by the NSFW flag. A missing detail or list gives an empty list.
        val sourceValues = if (isNsfw) parameterDetail?.nsfwEnabledValues.orEmpty() else parameterDetail?.nsfwDisabledValues.orEmpty()
        // Each value is copied, so toggling flags here leaves the detail's own objects untouched.
        return ArrayList(sourceValues.map { it.copy() })
    }

    fun isValid(): Boolean {
        // An unbound selector counts as valid. Otherwise it fails only when isRequired is 1 and
        // nothing is selected.
        val requiredParameter = parameterDetail ?: return true
        return requiredParameter.isRequired != 1 || selectedParametersAdapter.items.toMutableList().isNotEmpty()
    }

    fun applySelectedValues(selectedValues: ArrayList<ParameterValue>) {
        availableTagsAdapter.items.toMutableList().forEachIndexed { index, availableValue ->
            val matched = selectedValues.any { selectedValue ->
                selectedValue.valueTitle == availableValue.valueTitle ||
                    selectedValue.valueDescription == availableValue.valueDescription
            }
            // Only items whose flag actually changes are redrawn.
            if (availableValue.isValueSelected != matched) {
                availableValue.isValueSelected = matched
                availableTagsAdapter.notifyItemChanged(index)
            }
        }

        // Rebuilt from the available items, so the selected list shares their objects and follows
        // their order.
        selectedParametersAdapter.setItems(
            ArrayList(availableTagsAdapter.items.toMutableList().filter { it.isValueSelected })
        )
        updateEmptyState()
    }

    private fun updateEmptyState() {
        binding.selectList.visibility =
            if (selectedParametersAdapter.items.toMutableList().isNotEmpty()) View.VISIBLE else View.GONE
    }
}
