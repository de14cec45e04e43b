/*
 * Two-argument callback that ignores its event and id and only recounts the fragment's keywords.
 */
package character.creation

class ReloadOnEventAction(private val fragment: CharacterPersonalityFragment) : Function2<String, Int, Unit> {
    override fun invoke(event: String, id: Int) {
        fragment.updateKeywordCount()
    }
}
