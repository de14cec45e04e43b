/*
 * After every edit, shows the name length out of 50, for example 12/50 for twelve characters, then
 * asks the basic setup fragment to revalidate.
 */
package character.creation

import android.text.Editable
import android.text.TextWatcher

class NameLengthWatcher(private val fragment: CharacterBasicSetupFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.binding.nameMore.text = "${(s?.length ?: 0)}/50"
        fragment.refreshValidity()
    }
}
