/*
 * Holds editable text; kind is fixed at NORMAL, so toString always renders "<text>".
 */
package tag

class Tag(var text: String) {
    val kind: Int = NORMAL

    companion object {
        const val NORMAL = 1
    }

    override fun toString(): String {
        return when (kind) {
            NORMAL -> "<$text>"
            else -> super.toString()
        }
    }

}
