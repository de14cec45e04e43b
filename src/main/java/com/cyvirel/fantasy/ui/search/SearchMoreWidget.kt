/*
 * The search history: the user's past keywords as tags in a flow layout, and a delete icon that
 * clears them. Folded, it shows the first few tags and a "more" toggle that unfolds the rest; the
 * unfolded list ends with a toggle that folds it again. Tapping a tag searches for it.
 */
package com.cyvirel.fantasy.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.search.SearchMoreClickListener
import com.cyvirel.fantasy.databinding.AdapterHistoryBinding
import com.cyvirel.fantasy.databinding.ItemSearchHistoryImgBinding
import com.cyvirel.fantasy.databinding.WidgetSearchMoreBinding
import com.cyvirel.fantasy_base.bean.SearchBean

class SearchMoreWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding by lazy { WidgetSearchMoreBinding.inflate(LayoutInflater.from(context), this, false) }

    /** The keywords shown, newest first; callers fill it and then call [refresh]. */
    val historyList = mutableListOf<SearchBean>()

    var expanded = false

    /** Searches for a tapped keyword. */
    @JvmField
    var search: ((String) -> Unit)? = null

    /** Clears the history when the delete icon is tapped. */
    @JvmField
    var deleteAll: (() -> Unit)? = null

    init {
        addView(binding.root)
        binding.deleteIcon.setOnClickListener { deleteAll?.invoke() }
    }

    fun setSearch(block: (String) -> Unit) {
        search = block
    }

    fun setDeleteAll(block: () -> Unit) {
        deleteAll = block
    }

    /** Shows [historyList] again; [reset] folds the list first. */
    fun refresh(reset: Boolean) {
        if (reset) expanded = false
        if (expanded) showAll() else collapseTo(0, COLLAPSED_COUNT)
    }

    /** Shows [loadCount] tags from [loadStart], then a toggle that unfolds the rest if any remain. */
    fun collapseTo(loadStart: Int, loadCount: Int) {
        binding.history.removeAllViews()
        val end = minOf(historyList.size, loadStart + loadCount)
        for (i in loadStart until end) addTag(historyList[i])
        if (end < historyList.size) {
            addToggle().setOnClickListener {
                expanded = true
                showAll()
            }
        }
    }

    private fun showAll() {
        binding.history.removeAllViews()
        historyList.forEach { addTag(it) }
        if (historyList.size > COLLAPSED_COUNT) {
            addToggle().setOnClickListener(SearchMoreClickListener(this, 0, COLLAPSED_COUNT))
        }
    }

    private fun addTag(item: SearchBean) {
        val tag = AdapterHistoryBinding.inflate(LayoutInflater.from(context), binding.history, false)
        tag.tag.text = item.key
        tag.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tag.root.setOnClickListener { search?.invoke(item.key) }
        binding.history.addView(tag.root)
    }

    private fun addToggle(): View {
        val toggle = ItemSearchHistoryImgBinding.inflate(LayoutInflater.from(context), binding.history, false).root
        val size = (24 * resources.displayMetrics.density + 0.5f).toInt()
        toggle.layoutParams = ViewGroup.LayoutParams(size, size)
        binding.history.addView(toggle)
        return toggle
    }

    companion object {
        /** Tags shown while folded. */
        private const val COLLAPSED_COUNT = 8
    }
}
