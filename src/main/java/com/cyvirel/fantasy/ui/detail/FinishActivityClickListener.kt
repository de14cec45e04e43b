/*
 * Click handler that closes the given preview activity by calling finish.
 */
package com.cyvirel.fantasy.ui.detail

import android.view.View

class FinishActivityClickListener(
    private val activity: MomentCardPreviewActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.finish()
    }


}
