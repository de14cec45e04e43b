/*
 * A Coil transition that crossfades from the target's current drawable to the result drawable and
 * delivers it as success or error. Its Factory picks the crossfade only for successful loads not
 * served from the memory cache; every other result is set directly through SetDrawableTransition.
 * Both the factory and the transition reject a durationMillis that is not positive.
 */
package app.ui.transition

import androidx.annotation.IntRange
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

class CrossfadeTransition(
  private val target: TransitionTarget,
  private val result: ImageResult,
  @IntRange(from = 1) private val durationMillis: Int,
  private val preferExactIntrinsicSize: Boolean
) : Transition {

  init {
    require(durationMillis > 0) { "durationMillis must be > 0." }
  }

  override fun transition() {

    // When a memory-cached placeholder stood in for this success, fadeStart is false, so the start
    // drawable stays opaque while the end fades in; otherwise it fades out.
    val drawable = CrossfadeDrawable(
      start = target.drawable,
      end = result.drawable,
      scale = result.request.scale,
      durationMillis = durationMillis,
      fadeStart = !(result is SuccessResult && result.isPlaceholderCached),
      preferExactIntrinsicSize = preferExactIntrinsicSize
    )

    // The else branch covers any ImageResult subtype other than these two.
    when (result) {
      is SuccessResult -> target.onSuccess(drawable)
      is ErrorResult -> target.onError(drawable)
      else -> throw NoWhenBranchMatchedException()
    }
  }

  class Factory @JvmOverloads constructor(
    private val durationMillis: Int = 100,
    private val preferExactIntrinsicSize: Boolean = false
  ) : Transition.Factory {

    init {
      require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun create(target: TransitionTarget, result: ImageResult): Transition {
      return if (result is SuccessResult && result.dataSource != DataSource.MEMORY_CACHE) {
        CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
      } else {
        SetDrawableTransition(target, result)
      }
    }

    override fun equals(other: Any?) = other is Factory &&
      durationMillis == other.durationMillis && preferExactIntrinsicSize == other.preferExactIntrinsicSize

    /**
     * Hashing mixes both fields that equals compares, so equal factories hash alike.
     */
    override fun hashCode() = 31 * durationMillis + preferExactIntrinsicSize.hashCode()
  }
}
