/*
 * Marks every card of a cached CharacterProfile unlocked, then posts all of its card ids on
 * FlowBus as an IntListHolder.
 */
package character.detail

import app.init.IntListHolder
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import event.bus.FlowBus

val CharacterUnlockUpdater = { item: CharacterProfile ->
    item.cards.forEach { it.isUnlock = true }
    FlowBus.post(item.cards.map { it.id }.let { IntListHolder(it) })
}
