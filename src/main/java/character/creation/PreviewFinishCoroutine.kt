/*
 * Clears the view model's preview, then finishes the hosting activity if the fragment is attached.
 */
package character.creation

class PreviewFinishCoroutine(private val fragment: CharacterStoryConfigFragment) {
    fun run() {
        fragment.viewModel.clearPreview()
        fragment.activity?.finish()
    }
}
