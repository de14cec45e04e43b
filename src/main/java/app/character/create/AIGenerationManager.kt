/*
 * The AI role generations the role lists watch: tasks holds the generations under way and results
 * the finished ones, each with its status. Nothing in the app starts one, so both stay empty.
 */
package app.character.create

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object AIGenerationManager {

    enum class AIGenerationStatus { GENERATING, SUCCESS, FAILED }

    class AIGeneration(val status: AIGenerationStatus)

    val tasks: StateFlow<List<AIGeneration>> = MutableStateFlow(emptyList())

    val results: StateFlow<List<AIGeneration>> = MutableStateFlow(emptyList())
}
