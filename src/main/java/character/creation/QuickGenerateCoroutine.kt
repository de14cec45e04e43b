/*
 * Runs one AI fill-in round for the role being created: it sends the role's fields and the
 * lastGenerateFailed flag, copies any returned role detail into the role, saves it, and emits Success or
 * Failure on messageFlow.
 */
package character.creation

import app.net.service.TaskApis
import com.cyvirel.fantasy_base.bean.ScenarioItem

// Asks the service to fill in the role from its name, gender and introduction, then reports the outcome.
internal suspend inline fun quickGenerateCoroutine(viewModel: CharacterCreationViewModel) {
    val response = TaskApis.api.getRoleInfoByAi(mapOf("name" to viewModel.role.nickName ,"gender" to viewModel.role.gender, "description" to viewModel.role.introduction, "last" to viewModel.lastGenerateFailed))
    viewModel.messageFlow.emit(
        response["role_detail"]?.let {
            with(viewModel.role) {
                scenario = it.scenario
                firstMessage = it.firstMsg
                chatExample = it.exampleChat
                description = it.description
                introduction = it.personality
                this.gender = it.gender
                nickName = it.name
                // The scenario list is rebuilt to hold only the generated scenario and first
                // message.
                scenarioList = mutableListOf(ScenarioItem(it.firstMsg, it.scenario, -1, -1))
            }
            viewModel.lastGenerateFailed = false
            viewModel.save()
            GenerateResult.Success
        } ?: GenerateResult.Failure
    )
}
