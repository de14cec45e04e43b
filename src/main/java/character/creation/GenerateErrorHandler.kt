/*
 * Turns a failed generation into a message on messageFlow: a UseCaseException reports Failure, and
 * any other throwable sets lastGenerateFailed and reports Error.
 */
package character.creation

import usecase.UseCaseException

internal class GenerateErrorHandler(
    private val viewModel: CharacterCreationViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.messageFlow.tryEmit(
            when {
                throwable is UseCaseException -> GenerateResult.Failure
                else -> {
                    viewModel.lastGenerateFailed = true
                    GenerateResult.Error
                }
            }
        )
    }
}
