/*
 * Reads a row's tag_name, giving an empty string when absent or null.
 */
package app.character.cache

object TagNameMapper : (Map<*, *>) -> String {
    override fun invoke(row: Map<*, *>): String =
        row["tag_name"] as String? ?: ""
}
