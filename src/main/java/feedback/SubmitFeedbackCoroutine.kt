/*
 * Sends a content report (ReportActivity's reason, details, optional email and the reported bot or
 * image task) and runs success once the server has taken it. A failure is thrown to the launching
 * job, whose completion handler reports it.
 */
package feedback

import app.net.service.ApiClient
import kotlinx.coroutines.CoroutineScope

class SubmitFeedbackCoroutine(
    private val success: () -> Unit,
    private val body: Map<String, Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.botApi.submitReport(body)
        success()
    }
}
