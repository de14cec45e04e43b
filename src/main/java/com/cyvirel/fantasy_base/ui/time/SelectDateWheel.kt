/*
 * Offers the integers numStart..numEnd as wheel items, rebuilt through the parent's setData
 * whenever a bound changes; an item's index is its value minus numStart, which every repositioning
 * call relies on.
 */
package com.cyvirel.fantasy_base.ui.time

import android.content.Context
import android.util.AttributeSet

class SelectDateWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TimerWheel(context, attrs) {

    // Backing value of selectedNum, written directly where no repositioning is wanted
    private var selected = 0

    val currentNum: Int
        get() = data[currentItemPosition].toString().toInt()

    var numStart = 2025
        set(value) {
            field = value
            // Read before buildItems replaces the list, so the shown number survives: 2030 at
            // index 5 of 2025..2100 becomes index 10 once numStart is 2020.
            selected = currentNum
            buildItems()
            setSelectedItemPosition(selected - numStart)
        }

    var numEnd = 2100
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
        selected = 2025
        setSelectedItemPosition(2025 - numStart)
    }

    fun buildItems() {
        val data = mutableListOf<Int>()
        for (i in numStart..numEnd) {
            data.add(i)
        }
        super.setData(data)
    }

    override fun setData(data: MutableList<*>) {
        // Items are set only by buildItems through super.setData.
        throw UnsupportedOperationException("You can not invoke setData in WheelNumPicker")
    }
}
