package app.ui.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition as Transition2
import coil.transition.TransitionTarget as ImageTarget

class SetDrawableTransition(
  private val target: ImageTarget,
  private val result: ImageResult,
) : Transition2 {

  override fun transition() {
    when (result) {
      is SuccessResult -> target.onSuccess(result.drawable)
      is ErrorResult -> target.onError(result.drawable)
      else -> throw NoWhenBranchMatchedException()
    }
  }

  class Factory : Transition2.Factory {
    override fun create(target: ImageTarget, result: ImageResult): Transition2 {
      return SetDrawableTransition(target, result)
    }

    override fun equals(other: Any?) = other is Factory

    override fun hashCode() = javaClass.hashCode()
  }
}
