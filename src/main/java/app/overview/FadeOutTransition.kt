/*
 * Supplies an enter transition that slides the incoming destination toward the left over 300 ms.
 * NavHostBuilder attaches it to the important-information route.
 */
package app.overview

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal class FadeOutTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * This returns an EnterTransition, so it controls how the screen arrives and not how it
     * leaves.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        )
    }
}
