/*
 * Holds one Transition, an enter and an exit transition, and three deferred animations, all
 * supplied at construction and never changed. It has no behaviour of its own, so whatever reads it
 * decides how the pieces combine.
 */
package ui.layout.internal;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;

public final class CookingOverviewStateDelegate {

    public final Transition.DeferredAnimation firstAnimation;

    public final Transition.DeferredAnimation secondAnimation;

    public final Transition transition;

    public final EnterTransition enterTransition;

    public final ExitTransition exitTransition;

    public final Transition.DeferredAnimation thirdAnimation;

    /**
     * Each argument is stored unchanged; the three deferred animations differ only by their
     * position.
     */
    public CookingOverviewStateDelegate(Transition.DeferredAnimation firstAnimation, Transition.DeferredAnimation secondAnimation, Transition transition, EnterTransition enterTransition, ExitTransition exitTransition, Transition.DeferredAnimation thirdAnimation) {
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.transition = transition;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.thirdAnimation = thirdAnimation;
    }
}
