/*
 * Creates the MsgViewModel from the launching intent's "id" extra, which defaults to 0 when
 * absent.
 */
package com.cyvirel.fantasy.ui.chat

import androidx.lifecycle.viewmodel.CreationExtras

class MsgViewModelInitializer(
    private val activity: MsgActivity,
) : (CreationExtras) -> MsgViewModel {

    override fun invoke(extras: CreationExtras): MsgViewModel =
        MsgViewModel(activity.intent.getIntExtra("id", 0))
}
