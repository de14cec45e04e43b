/*
 * Posts the bot's chat name, gender and description to the API as a profile map, then runs dismiss
 * once the call returns.
 */
package app.chat2

import app.net.service.ApiClient

suspend fun saveProfile(
    botId: Int,
    chatName: String,
    chatGender: Int,
    chatDesc: String,
    dismiss: () -> Unit
) {
    val params = mapOf(
        "bot_id" to botId,
        "chat_name" to chatName,
        "chat_gender" to chatGender,
        "chat_dec" to chatDesc
    )
    ApiClient.botApi.postProfile(params)
    dismiss.invoke()
}
