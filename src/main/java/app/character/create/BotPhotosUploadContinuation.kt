/*
 * Emits the count of cards that already have a url, then uploads each card with an empty url as
 * its own async job in the caller's scope and waits for all. A shared AtomicInteger keeps the
 * running total, so with 5 cards and 2 uploaded it emits 2, then 3, 4, 5 as jobs finish.
 */
package app.character.create

import android.net.Uri
import com.cyvirel.fantasy_base.bean.NewCard
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.net.service.NetworkApiHolder

/**
 * Uploads any remaining [NewCard] images in parallel and
 * reports upload progress via [CharacterCreationService.progressFlow].
 */
class BotPhotosUploadContinuation(private val service: CharacterCreationService) {
    suspend operator fun invoke(scope: CoroutineScope): List<Result<Unit>> {
        val uploadedCount = AtomicInteger(0)
        val alreadyUploaded = service.botToCreate.cards.count { it.url.isNotEmpty() }
        service.progressFlow.emit(alreadyUploaded)
        // Seeded with the already uploaded count so increments continue from it.
        uploadedCount.set(alreadyUploaded)
        return service.botToCreate.cards
            .filter { it.url.isEmpty() }
            .map { card ->
                scope.async {
                    // A failing job becomes a failed Result without cancelling the others, giving
                    // one entry per pending card.
                    kotlin.runCatching {
                        val file = File(card.localePath)
                        val uploadedUrl = NetworkApiHolder.uploadImage(Uri.fromFile(file))
                        // An empty returned url leaves the card pending and emits nothing, yet
                        // still counts as success.
                        if (uploadedUrl.isNotEmpty()) {
                            card.url = uploadedUrl
                            service.progressFlow.emit(uploadedCount.incrementAndGet())
                        }
                    }
                }
            }.awaitAll()
    }
}
