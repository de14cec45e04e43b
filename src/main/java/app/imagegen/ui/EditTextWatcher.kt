/*
 * Routes text-change callbacks to one of three owners chosen by a mode number. Mode 0 treats the
 * target as an ImageParameterSelector, mode 1 as a CharacterPersonalityFragment, and any other
 * value as a ListRefreshHelper. Only afterTextChanged does work; the other two callbacks do
 * nothing.
 */
package app.imagegen.ui

import android.text.Editable
import android.text.TextWatcher
import character.creation.CharacterPersonalityFragment
import com.cyvirel.fantasy.ui.create.img.ImageParameterSelector
import gender.ListRefreshHelper

/**
 * The target is cast to the type its mode implies only when input finishes, so a mismatched pair
 * fails with ClassCastException at that point.
 */
class EditTextWatcher(
    private val target: Any,
    private val mode: Int
) : TextWatcher {
    /**
     * Every branch returns Unit, so this when works as the expression body.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = when (mode) {
        0 -> ignoreChangeA(s, start, count, after)
        1 -> ignoreChangeB(s, start, count, after)
        else -> ignoreChangeC(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = when (mode) {
        0 -> ignoreChangeD(s, start, count, after)
        1 -> ignoreChangeE(s, start, count, after)
        else -> ignoreChangeF(s, start, count, after)
    }

    override fun afterTextChanged(s: Editable?) = when (mode) {
        0 -> finishInputA(s)
        1 -> finishInputB(s)
        else -> finishInputC(s)
    }

    private fun ignoreChangeA(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    private fun ignoreChangeB(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    private fun ignoreChangeC(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    private fun ignoreChangeD(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    private fun ignoreChangeE(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    private fun ignoreChangeF(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    private fun finishInputA(s: Editable?) {
        val selector = target as ImageParameterSelector
        // The NSFW toggle is enabled only when the text has non-whitespace content and the
        // selector still allows more choices, so blank input always disables it.
        ImageParameterSelector.bindingOf(selector).addButton.isEnabled =
            s != null && !s.isBlank() && selector.canSelectMore()
    }

    private fun finishInputB(s: Editable?) {
        val fragment = target as CharacterPersonalityFragment
        // The length counts every character, including whitespace; for example, 120 characters
        // show as "120/5000(min≥200)", and null text shows 0.
        val counterText = (s?.length ?: 0).toString() + "/5000(min≥200)"
        fragment.binding.tvMore.text = counterText
        // This runs after the counter text is updated, once per edit.
        fragment.refreshValidity()
    }

    private fun finishInputC(s: Editable?) {
        // No text is passed on; the helper reads what it needs itself.
        ListRefreshHelper.onInputChanged(target as ListRefreshHelper)
    }
}
