/*
 * Asks the preview activity's view model to unlock the card by id, then reports roleId and the
 * card to the callback.
 */
package com.cyvirel.fantasy.ui.detail

import com.cyvirel.fantasy_base.bean.CardItem

class UnlockCardCoroutine(
    val activity: CharacterCardPreviewActivity,
    val item: CardItem,
    val callback: (Int, CardItem) -> Unit,
    val roleId: Int
) {
    suspend fun unlock() {
        activity.characterDetailViewModel.unlockCard(item.id)
        // Reached only if unlockCard returns without throwing.
        callback(roleId, item)
    }
}
