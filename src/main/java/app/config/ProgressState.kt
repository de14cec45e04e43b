/*
 * Two singleton states marking the start and the end of progress.
 */
package app.config

sealed class ProgressState {
    object ProgressStarted : ProgressState()
    object ProgressFinished : ProgressState()
}
