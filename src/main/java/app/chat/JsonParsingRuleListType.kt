/*
 * Subclassing keeps List<JsonParsingRule> as TypeReference's type argument.
 */
package app.chat

import app.json.TypeReference
import com.cyvirel.fantasy_base.dao.msg.JsonParsingRule

class JsonParsingRuleListType : TypeReference<List<JsonParsingRule>>()
