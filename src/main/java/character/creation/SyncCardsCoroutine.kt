/*
 * Saves the view model, then opens RolePreviewActivity with the draft id under the "ascd" extra;
 * draftId is read after saving.
 */
package character.creation

import android.content.Intent
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.create.role.sub.RolePreviewActivity

internal fun CharacterCardsFragment.syncCardsCoroutine() {
    viewModel.save()
    val draftId = viewModel.draftId
    startActivity(Intent(context, RolePreviewActivity::class.java).also {
        it.putExtras(bundleOf(
            "ascd" to draftId
        ))
    })
}
