/*
 * Marks every card of a cached CharacterProfile unlocked, then posts all of its card ids on
 * FlowBus as an IntListHolder.
 */
package character.detail

import app.init.IntListHolder
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import event.bus.FlowBus

val CharacterUnlockUpdater = { item: CharacterProfile ->
    item.cardList.forEach { it.unlock = true }
    FlowBus.instance.post(item.cardList.map { it.id }.let { IntListHolder(it) })
}
