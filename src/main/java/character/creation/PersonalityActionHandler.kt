/*
 * Handles two personality-screen actions chosen by arity. With 0 it writes the edits into the role
 * and sends event 2. With any other value it inserts the given value into the description at the
 * cursor, and that value must be a String or the cast throws.
 */
package character.creation

internal class PersonalityActionHandler(
    private val fragment: CharacterPersonalityFragment,
    private val arity: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (arity) {
            0 -> {
                fragment.onRoleReset()
                fragment.viewModel.events.tryEmit(2)
            }
            else -> {
                // Insert the generated text at the cursor of the description field
                fragment.binding.etDesc.text?.insert(fragment.binding.etDesc.selectionEnd.coerceAtMost(fragment.binding.etDesc.text?.length?:0), value as String)
            }
        }
    }
}
