/*
 * On every text change, enables the add button only while the raw, untrimmed text has at least 2
 * characters and the adapter holds fewer than 5 tags.
 */
package character.creation

import android.text.Editable
import android.text.TextWatcher
import com.cyvirel.fantasy.databinding.FragmentCharacterPersonalityBinding

class SubmitButtonWatcher(
    private val fragment: CharacterPersonalityFragment,
    private val binding: FragmentCharacterPersonalityBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isEnabled = (s?.length ?: 0) >= 2 && fragment.adapter.items.size < 5
        binding.tvAdd.isEnabled = isEnabled
    }
    override fun afterTextChanged(s: Editable?) {}
}
