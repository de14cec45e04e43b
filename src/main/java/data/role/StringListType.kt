/*
 * Type token for a non-null list of strings, which RoleConverters uses when parsing string lists.
 */
package data.role

import app.json.TypeReference

class StringListType : TypeReference<List<String>>()
