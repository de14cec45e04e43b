/*
 * Builds a Builder, lets the caller configure it, wraps its text as PlainText, and shows the
 * resulting CommonDialog.
 */
package app.dialog

import android.content.Context

fun Context.showDialog(block: CommonDialog.Builder.()->Unit) {
    CommonDialog.Builder(this).apply {
        block(this)
    }.let {
        CommonDialog(
            context = this,
            config = CommonDialog.DialogConfiguration(
                content = CommonDialog.TextContent.PlainText(it.content),
                buttonConfiguration = it.buttons,
                isCancelable = it.cancelable,
                isCancelableOnTouchOutside = it.cancelableOnTouchOutside
            )
        )
    }.show()

}
