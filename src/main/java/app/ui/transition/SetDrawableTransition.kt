/*
 * A Coil transition that hands the result drawable to the target with no animation, routing
 * success and error to the matching callback; CrossfadeTransition.Factory falls back to it.
 */
package app.ui.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

class SetDrawableTransition(
  private val target: TransitionTarget,
  private val result: ImageResult,
) : Transition {

  override fun transition() {
    when (result) {
      is SuccessResult -> target.onSuccess(result.drawable)
      is ErrorResult -> target.onError(result.drawable)
      else -> throw NoWhenBranchMatchedException()
    }
  }

  class Factory : Transition.Factory {
    override fun create(target: TransitionTarget, result: ImageResult): Transition {
      return SetDrawableTransition(target, result)
    }

    /**
     * Factory holds no state, so any two instances compare equal.
     */
    override fun equals(other: Any?) = other is Factory

    override fun hashCode() = javaClass.hashCode()
  }
}
