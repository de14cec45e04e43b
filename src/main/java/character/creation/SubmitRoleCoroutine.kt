/*
 * Saves the view model's state, then finishes the host activity if attached.
 */
package character.creation

fun CharacterCardsFragment.submitRoleCoroutine() {
    viewModel.save()
    activity?.finish()
}
