/*
 * Exception whose message UnlockCardUseCase checks for an already-owned card.
 */
package usecase

class UseCaseException(message: String?) : Exception(message)
