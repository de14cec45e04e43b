/*
 * Paging state of the character list behind a chat: the page last loaded and whether a reload has
 * finished. The role lists reset it before they open a chat.
 */
package app.character.create

object CharacterRepository {
    var currentPage = 0
    var isReloadFinished = false
}
