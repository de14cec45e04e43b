/*
 * Dialog callback that ignores its dialog and has the activity submit its generation request.
 */
package com.cyvirel.fantasy.ui.create.img

import android.app.Dialog

internal class CreatorImgSubmitAction(
    private val activity: CreatorImgActivity,
) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        activity.submitGenerationRequest()
    }
}
