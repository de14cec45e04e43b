/*
 * Provides long-press listeners for list rows: one leaves every press unconsumed, the other enters
 * a delete mode held in a shared flag.
 */
package app.ui.base

import android.view.View
import com.cyvirel.fantasy.databinding.AdapterImgGenerateBinding
import kotlin.jvm.internal.Ref

internal class LongClickHandler(private val item: Any?, private val adapter: RecyclerViewAdapter<*, *>, position: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return false
    }
}
internal class LongClickHandler2(private val isDelete: Ref.BooleanRef, private val binding: AdapterImgGenerateBinding) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The shared Ref lets the caller read delete mode; repeat presses change nothing.
        if(!isDelete.element) {
            isDelete.element = true
            binding.deleteFrame.visibility = View.VISIBLE
        }
        return true
    }
}
