/*
 * Saves the role, then finishes the host activity if the fragment is still attached.
 */
package character.creation

internal suspend inline fun finishActivityCoroutine(fragment: CharacterPersonalityFragment) {
    fragment.viewModel.save()
    fragment.activity?.finish()
}
