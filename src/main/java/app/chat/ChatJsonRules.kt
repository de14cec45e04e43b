/*
 * Where the text of a chat reply sits in each streamed chunk: ChatStreamClient walks
 * botMsgDataParsingRules from the chunk's root, here choices[0].delta.content.
 */
package app.chat

import com.cyvirel.fantasy_base.dao.msg.JsonParsingRule

object ChatJsonRules {
    val botMsgDataParsingRules: ArrayList<JsonParsingRule> = arrayListOf(
        JsonParsingRule(0, "choices"),
        JsonParsingRule(1, "delta"),
        JsonParsingRule(2, "content"),
    )
}
