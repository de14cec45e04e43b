/*
 * A tap on a row of the download list: hands the row's item and position to the adapter's item
 * click (which starts the download or opens the file), then redraws the row so that a download
 * just started shows as running.
 */
package gender

import android.view.View
import com.cyvirel.fantasy.databinding.AdapterFileDownloadBinding
import com.cyvirel.fantasy_base.bean.DownFileData

class DownloadItemClick(
    private val item: DownFileData,
    binding: AdapterFileDownloadBinding,
    private val adapter: DownloadFragment.DownloadAdapter,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick?.invoke(item, position)
        adapter.notifyItemChanged(position)
    }
}
