/*
 * Click handler that starts a report coroutine for the character, then opens its detail screen
 * from the fragment's host activity.
 */
package app.ui

import app.config.ReportEventCoroutine
import app.coroutine.AppScope
import app.coroutine.CoroutineLauncher
import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy_base.bean.CharacterBean
import android.view.View

internal class DetailClick(
    val bean: CharacterBean, val fragment: HomeSubFragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {

        bean.let {

            val id = it.id
            // The report runs in AppScope, not a fragment scope, so its lifetime is not bound to
            // this screen.
            CoroutineLauncher.launch(AppScope, block = { ReportEventCoroutine(id).run() })
            // Throws if the fragment is not attached to an activity.
            val requireActivity = fragment.requireActivity()
            CharacterDetailActivity.start(
                requireActivity, id

            )

        }
    }
}
