package character.detail

import kotlin.jvm.internal.i_2

class ToggleCollectionCoroutine(private val viewModel: CharacterDetailViewModel) {
    suspend fun run(): Any? {
        // Returns whatever i_2.m yields for the current roleId, unchanged.
        return i_2.m(viewModel.roleId)
    }
}
