/*
 * Builds the MsgViewModel for a character profile from the activity's characterId and ignores the
 * creation extras.
 */
package com.cyvirel.fantasy.ui.chat

import androidx.lifecycle.viewmodel.CreationExtras

class CharacterProfileViewModelInitializer(
    private val activity: CharacterProfileActivity,
) : (CreationExtras) -> MsgViewModel {

    override fun invoke(extras: CreationExtras): MsgViewModel =
        MsgViewModel(activity.characterId)
}
