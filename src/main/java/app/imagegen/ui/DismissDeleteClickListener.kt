/*
 * Cancels a row's pending delete confirmation by clearing the shared flag and hiding the delete
 * frame, without notifying the adapter.
 */
package app.imagegen.ui

import android.view.View
import com.cyvirel.fantasy.databinding.AdapterImgGenerateBinding
import kotlin.jvm.internal.Ref

/**
 * 取消删除确认点击事件监听
 */
internal class DismissDeleteClickListener(
    private val deleteConfirming: Ref.BooleanRef,
    private val binding: AdapterImgGenerateBinding
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        deleteConfirming.element = false
        binding.deleteFrame.visibility = View.GONE
    }
}
