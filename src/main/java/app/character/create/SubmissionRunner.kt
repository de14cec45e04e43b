package app.character.create

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the avatar upload, the photo upload and the final submission step for a bot.
 */
class SubmissionRunner(private val service: CharacterCreationService) {
    /**
     * @return true if every step succeeded, false otherwise.
     */
    suspend operator fun invoke(): Boolean = try {
        // Steps run in order and stop at the first false, so the record is written only after both
        // uploads succeed.
        when {
            !service.validateAvatar() -> false
            !service.validateCards() -> false
            else -> {
                service.createOrUpdateBotRecord()
                true
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}
