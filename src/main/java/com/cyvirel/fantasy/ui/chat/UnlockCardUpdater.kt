/*
 * Marks the first card in a profile whose id matches as unlocked. If no card matches, nothing
 * changes.
 */
package com.cyvirel.fantasy.ui.chat

import com.cyvirel.fantasy_base.dao.character.CharacterProfile

class UnlockCardUpdater(val id: Int) : (CharacterProfile) -> Unit {

    override fun invoke(profile: CharacterProfile) {
        profile.cards.firstOrNull {  id == it.id  }?.let {
            it.isUnlock = true
        }

    }
}
