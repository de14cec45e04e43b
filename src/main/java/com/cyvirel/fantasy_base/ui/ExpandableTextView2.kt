/*
 * A text view that shows its text folded to a few lines and unfolds it in full on a tap; a second
 * tap folds it again.
 */
package com.cyvirel.fantasy_base.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false

    init {
        applyExpanded()
        setOnClickListener {
            expanded = !expanded
            applyExpanded()
        }
    }

    private fun applyExpanded() {
        if (expanded) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = FOLDED_LINES
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    companion object {
        private const val FOLDED_LINES = 3
    }
}
