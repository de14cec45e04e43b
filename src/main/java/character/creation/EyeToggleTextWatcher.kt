/*
 * A mode-switched watcher that acts after each change, casting target to the type each mode
 * expects. Mode 0 shows the scene description count out of 2000 and forwards the text. Mode 1
 * shows the story count out of 900 and asks the owning story config fragment to revalidate. Mode 2
 * refreshes an email dialog's submit state. Any other mode toggles the new-password eye icon and
 * refreshes the confirm state.
 */
package character.creation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.cyvirel.fantasy.databinding.DialogPasswordBinding
import com.cyvirel.fantasy.ui.create.role.creation.CharacterSceneWidget
import com.cyvirel.fantasy.ui.create.role.creation.StoryInputHolder
import gender.EmailDialog
import gender.ListRefreshHelper

class EyeToggleTextWatcher(
    private val target: Any,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val target0 = target as CharacterSceneWidget
                target0.binding.sourceMore.text = "${(s?.length ?: 0)}/2000(min≥50)"
                target0.onTextChangedListener?.onTextChanged(s?.toString().orEmpty())
            }

            1 -> {
                // Null text becomes empty, so the counter then reads 0/900(min≥1).
                val content = s?.toString().orEmpty()
                val statusMsg = "${content.length}/900" +
                    "(min≥1)"
                val target0 = target as StoryInputHolder
                target0.binding.dialogueMoreButton.text = statusMsg

                // The holder's owner is its fragment, which must be a
                // CharacterStoryConfigFragment or this cast throws.
                val target1 = target0.owner as CharacterStoryConfigFragment

                target1.refreshValidity()
            }

            2 -> {
                val target0 = target as EmailDialog
                target0.refreshSubmitEnabled()
            }

            else -> {
                val target0 = target as ListRefreshHelper
                val dialog = target0.binding as DialogPasswordBinding
                dialog.newEye.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                target0.refreshConfirmState()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
