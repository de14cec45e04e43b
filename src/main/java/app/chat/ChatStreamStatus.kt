/*
 * What ChatStreamClient reports besides its own events: the outcome code of a failed request
 * (RequestResult.failed, the envelope's failure code), and the HTTP refusals of a chat stream, each
 * posted as one event on FlowBus (403 banned for abuse, 401 blocked, 402 out of gems, 405 persona
 * locked, 400 persona's AI limit reached, 428 avatar under review).
 */
package app.chat

enum class RequestResult(val code: Int) {
    failed(0),
}

object ChatBannedAbusiveUser
object ChatStatusBlack
object ChatStatusArrears
object ChatStatusPersonaLocked
object ChatOverRemainLimit
object ChatStatusAvatarReviewing
