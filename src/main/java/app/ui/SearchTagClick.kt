/*
 * Click handler that opens the search screen with a tag keyword, passed under the key "Result".
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.core.AppContext
import com.cyvirel.fantasy.databinding.AdapterHomeTagBinding
import com.cyvirel.fantasy.ui.search.SearchActivity

class SearchTagClick(
    val keyword: String,
    val binding: AdapterHomeTagBinding,
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // The intent is built from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is added below.
        val intent = Intent(
            AppContext.get(), SearchActivity::class.java
        )
        intent.putExtras(bundleOf("Result" to keyword))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // An existing search screen in the task comes to the front, with activities above it
        // finished, instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        binding.root.context.startActivity(intent)

    }
}
