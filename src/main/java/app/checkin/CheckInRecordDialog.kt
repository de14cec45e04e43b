/*
 * The check-in record: a small dialog listing each day of the current cycle with its reward and
 * whether that day has been checked in, from the SignBean the check-in dialog holds.
 */
package app.checkin

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvirel.fantasy_base.bean.SignBean
import com.fantasychat.withai.R

/**
 * Builds its view in code, not from a layout: a vertical stack of white text rows on a dark padded
 * panel, a title row first, then one row per entry of sign.getRealList(). Each day row picks the
 * done or pending text from checked and fills in its label and reward; touching outside closes the
 * dialog.
 */
class CheckInRecordDialog(context: Context, private val sign: SignBean) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp turned into pixels by the screen density, so a density of 2.75 gives 44 px on each
        // side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.parseColor("#FF2A2233"))
        }
        list.addView(row(context.getString(R.string.check_in_record)))
        sign.getRealList().forEachIndexed { index, day ->
            val label = context.getString(R.string.day, (index + 1).toString())
            val text = if (day.checked) R.string.check_in_record_done else R.string.check_in_record_item
            list.addView(row(context.getString(text, label, day.reward.toString())))
        }
        setContentView(list)
        // A transparent window background leaves only the panel's own dark colour around the rows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(true)
    }

    private fun row(text: String) = TextView(context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
