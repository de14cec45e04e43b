/*
 * The flow layout of the search history: the history tags, wrapped onto rows.
 */
package com.cyvirel.fantasy.ui.search

import android.content.Context
import android.util.AttributeSet
import com.cyvirel.fantasy_base.ui.FlowLayout

class SearchFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FlowLayout(context, attrs, defStyleAttr)
