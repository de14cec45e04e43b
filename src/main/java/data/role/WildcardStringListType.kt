/*
 * Type token for a nullable list of nullable strings, used when writing role keywords to JSON.
 */
package data.role

import app.json.TypeReference

class WildcardStringListType : TypeReference<List<out String?>?>()
