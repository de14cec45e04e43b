/*
 * The outcome of one AI fill of a role, sent on CharacterCreationViewModel.messageFlow: Success when
 * the role came back filled, Failure when the server refused (or sent no role), Error when the
 * request broke off.
 */
package character.creation

enum class GenerateResult {
    Success,
    Failure,
    Error,
}
