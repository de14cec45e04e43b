/*
 * Offers months numStart..numEnd as zero-padded two-digit strings, rebuilt via the parent's
 * setData when a bound changes; currentNum parses the shown string back to an Int, and index
 * equals month minus numStart.
 */
package com.cyvirel.fantasy_base.ui.time

import android.content.Context
import android.util.AttributeSet
import java.util.Calendar

class SelectMonthWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TimerWheel(context, attrs) {

    // Backing value of selectedNum, written directly where no repositioning is wanted
    private var selected = 0

    val currentNum: Int
        get() = data[currentItemPosition].toString().toInt()

    var numStart = 1
        set(value) {
            field = value
            // Captured from the old list before rebuilding so the same month stays shown at its
            // new index.
            selected = currentNum
            buildItems()
            setSelectedItemPosition(selected - numStart)
        }

    var numEnd = 12
        set(value) {
            field = value
            buildItems()
        }

    var selectedNum: Int
        get() = currentNum
        set(value) {
            selected = value
            setSelectedItemPosition(value - numStart)
        }

    init {
        buildItems()
        // Calendar.MONTH counts from 0, so +1 gives 1 for January, which lands at index 0 with the
        // default numStart.
        selected = Calendar.getInstance().get(Calendar.MONTH) + 1
        setSelectedItemPosition(selected - numStart)
    }

    fun buildItems() {
        val data = mutableListOf<String>()
        for (i in numStart..numEnd) {
            data.add(i.toString().padStart(2, '0'))
        }
        super.setData(data)
    }

    override fun setData(data: MutableList<*>) {
        throw UnsupportedOperationException("You can not invoke setData in WheelNumPicker")
    }
}
