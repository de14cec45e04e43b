/*
 * Loads a character's card list, giving null instead of throwing when the request fails.
 */
package app.character.cache


internal suspend fun cardsDeferred(characterId: Int) = runCatching { cardList(characterId) }.getOrNull()
