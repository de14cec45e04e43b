/*
 * Sends a view click to one of three screens, chosen by kind. Kind 0 opens downloads, kind 1 opens
 * the work center, and any other value, negatives included, opens the report screen. Each branch
 * starts the activity from the owning fragment with an empty extras bundle.
 */
package gender

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.mine.DownloadActivity
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy.ui.task.WorkCenterActivity

internal class MineNavigationClick(private val kind: Int, private val owner: MineFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                // owner.context is read at click time, so the fragment must still be attached when
                // the click arrives.
                val intent = Intent(owner.context, DownloadActivity::class.java)
                intent.putExtras(bundleOf())
                owner.startActivity(intent)
            }
            1 -> {
                val intent = Intent(owner.context, WorkCenterActivity::class.java)
                intent.putExtras(bundleOf())
                owner.startActivity(intent)
            }
            else -> {
                val intent = Intent(owner.context, ReportActivity::class.java)
                intent.putExtras(bundleOf())
                owner.startActivity(intent)
            }
        }
    }
}
