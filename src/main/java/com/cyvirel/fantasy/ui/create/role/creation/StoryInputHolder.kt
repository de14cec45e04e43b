/*
 * The example dialogue of the role's story step: its text field and counter live in the step's
 * binding, and owner is the step's fragment, which revalidates on every edit.
 */
package com.cyvirel.fantasy.ui.create.role.creation

import androidx.fragment.app.Fragment
import character.creation.EyeToggleTextWatcher
import com.cyvirel.fantasy.databinding.FragmentCharacterScenarioBinding

class StoryInputHolder(
    val owner: Fragment,
    val binding: FragmentCharacterScenarioBinding,
) {
    init {
        binding.dialogueEditText.addTextChangedListener(EyeToggleTextWatcher(this, 1))
    }

    var text: String
        get() = binding.dialogueEditText.text?.toString().orEmpty()
        set(value) = binding.dialogueEditText.setText(value)
}
