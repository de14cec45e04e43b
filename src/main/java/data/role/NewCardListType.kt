/*
 * Type token for a nullable list of nullable NewCard items, used when writing role cards to JSON.
 */
package data.role

import app.json.TypeReference
import com.cyvirel.fantasy_base.bean.NewCard

class NewCardListType : TypeReference<List<out NewCard?>?>()
