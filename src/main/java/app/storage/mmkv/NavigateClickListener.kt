/*
 * Click handler that opens a screen from the notify view's context according to the kind fixed at
 * construction. Kind 0 starts DownloadActivity with an empty extras bundle, kind 1 starts
 * CharacterDetailActivity with extras, and any other kind does nothing. Both launches add
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a context that is
 * not an activity.
 */
package app.storage.mmkv

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.BaseNotifyView
import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy.ui.mine.DownloadActivity
import kotlin.jvm.internal.Lambda

class NavigateClickListener(
    val kind: Int,
    val notifyView: BaseNotifyView,
    val characterId: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val context = notifyView.context
                context.startActivity(
                    Intent(context, DownloadActivity::class.java).putExtras(
                        bundleOf()
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

            // Kind 1 forwards characterId under its extra key together with a fixed position of 1.
            1 -> {
                val context = notifyView.context
                context.startActivity(
                    Intent(
                        context, CharacterDetailActivity::class.java
                    ).putExtras(
                        bundleOf(
                            "aksljdlasj" to this.characterId,
                            "position" to 1
                        )
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

            else -> {}
        }
    }
}
