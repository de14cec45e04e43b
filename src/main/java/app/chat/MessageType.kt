/*
 * The kind of a chat list row, fixed by each ChatMessage subclass: a bot reply, a user's own text,
 * an image card, the loading placeholder of a reply, and the load-more row above the oldest page.
 */
package app.chat

enum class MessageType {
    RECEIVED_TEXT,
    SENT_TEXT,
    IMAGE,
    LOADING,
    LOAD_MORE
}
