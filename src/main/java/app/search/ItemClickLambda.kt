/*
 * When a result is tapped, it starts a report coroutine with the character id and then calls the
 * adapter's onItemClick.
 */
package app.search

import android.view.View
import com.cyvirel.fantasy_base.bean.CharacterBean
import app.coroutine.AppScope
import app.config.ReportEventCoroutine
import kotlinx.coroutines.launch

class ItemClickLambda(
        val bean: CharacterBean,
        val adapter: CharacterResultAdapter,
        val position: Int,
    ) : Function1<View, Unit> {
        override fun invoke(view: View) {
            // The launch returns at once, so the click callback runs without waiting for the
            // report.
            AppScope.launch(block = { ReportEventCoroutine(bean.id).run() })
            adapter.onItemClick?.invoke(bean, position)
        }
    }
