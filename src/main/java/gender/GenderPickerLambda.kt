/*
 * Handles a click by asking the user to confirm the selected gender, then saves it and posts an
 * app init event only when it differs from the stored filter.
 */
package gender

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.UserWorker
import app.dialog.showDialog
import app.init.AppInitEvent
import com.fantasychat.withai.R
import event.bus.FlowBus
import kotlinx.coroutines.launch

internal class GenderPickerLambda(
    private val dialog: GenderDialog,
) : (View) -> Unit {

    override fun invoke(v: View) {

        // Captured once at click time, so the confirmation text and the saved value refer to the
        // same gender.
        val gender = dialog.genderContext.selected.value
        dialog.requireActivity().showDialog {

            // Falls back to the last option when no option matches the selected value
            val option =
                dialog.genderContext.options
                    .firstOrNull { it.value == gender }
                    ?: dialog.genderContext.options.last()

            content = dialog.getString(R.string.gender_set_desc, dialog.getString(option.getLabelRes()))
            setPositiveButton {
                val user = UserWorker.getUserInfo()
                if (null == user || user.genderFilter != gender) {
                    dialog.lifecycleScope.launch {
                        UserWorker.updateGender(gender)
                        // Posted after updateGender returns inside the coroutine, then the dialog
                        // closes.
                        FlowBus.post(AppInitEvent.instance)
                        dialog.dismiss()
                    }
                } else {
                    // Same gender as stored: close without saving.
                    dialog.dismiss()
                }
            }
        }
    }
}
