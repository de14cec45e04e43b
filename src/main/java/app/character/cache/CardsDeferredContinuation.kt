package app.character.cache

import kotlin.jvm.internal.i_2

/**
 * Result may be null; the refresh job then stores no cards.
 */
internal suspend fun cardsDeferred(characterId: Int) = i_2.q { cardList(characterId) }
