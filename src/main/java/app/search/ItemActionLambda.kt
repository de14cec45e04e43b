/*
 * Holds one callback that runs one of three actions, chosen by kind. Kinds 0 and 1 act on a widget
 * item at a stored position. Kind 2 reports a finished download and clears its job entry.
 */
package app.search

import android.widget.FrameLayout
import android.widget.Toast
import app.core.AppContext
import event.bus.FlowBus
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.chat.ColorPickerWidget
import com.cyvirel.fantasy.ui.search.SearchMoreWidget
import kotlinx.coroutines.Job
import app.config.DownloadStore

/**
 * Callback shared by the search history widget, the colour picker and download completion;
 * [kind] selects which one runs.
 */
class ItemActionLambda private constructor(
    val kind: Int,
    val position: Int,
    val target: Any,
) : Function1<Any?, Unit> {

    /**
     * Download callbacks always get kind 2, whatever position is passed.
     */
    constructor(position: Int, task: Job) : this(2, position, task)
    /**
     * The caller's kind must be 0 or 1 and must match the layout's type, because invoke casts the
     * target to SearchMoreWidget or ColorPickerWidget.
     */
    constructor(layout: FrameLayout, position: Int, kind: Int) : this(kind, position, layout)

    override fun invoke(result: Any?): Unit {
        when (kind) {
            // history entry tapped: search for its key
            0 -> (target as SearchMoreWidget).let { w ->
                w.search?.invoke(w.historyList[position].key)
            }
            // colour tapped: select it
            1 -> (target as ColorPickerWidget).select(position, true)
            // download finished; no error means success
            else -> {
                // A null result means success. Only then are the toast and completion event
                // produced, and a failure stays silent.
                if (result as Throwable? == null) {
                    Toast.makeText(
                        AppContext.get(),
                        R.string.download_success,
                        Toast.LENGTH_SHORT,
                    ).show()
                    DownloadStore.eventChannel.tryEmit(position)
                }
                // The job entry is removed after both success and failure, so a finished task
                // never stays listed as active.
                DownloadStore.activeJobs.remove(position, target as Job)
            }
        }
    }
}
