/*
 * Animates a view's rotation between two captured states. Both capture hooks store the view's
 * current rotation under one shared key in the snapshot's values map. createAnimator reads both
 * values back and builds a float animator, which a RotationUpdateListener applies to the end view.
 */
package app.rotation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import transition.FlexPageFragment
import transition.Recipe

class RotationTransition : Recipe() {

    override fun captureStartValues(transitionValues: FlexPageFragment) {
        transitionValues.values[PROPNAME_ROTATION] = transitionValues.view.rotation
    }

    override fun captureEndValues(transitionValues: FlexPageFragment) {
        transitionValues.values[PROPNAME_ROTATION] = transitionValues.view.rotation
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: FlexPageFragment?,
        endValues: FlexPageFragment?,
    ): Animator? {
        // Without both snapshots there is nothing to interpolate, so no animator is produced.
        if (startValues == null || endValues == null) {
            return null
        }
        val startRotation = startValues.values[PROPNAME_ROTATION] as Float
        val endRotation = endValues.values[PROPNAME_ROTATION] as Float
        // Equal angles, for example 90f to 90f, return null so that no empty animation runs.
        val animator = if (startRotation != endRotation) {
            val animator = ValueAnimator.ofFloat(startRotation, endRotation)
            animator.addUpdateListener(RotationUpdateListener(endValues.view))
            animator
        } else {
            null
        }
        return animator
    }

    private companion object {
        private const val PROPNAME_ROTATION = "ah:rotation_transition:rotation"
    }

}
