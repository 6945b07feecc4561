/*
 * Holds shared function values for the orders overview: a member predicate, a semantics block and
 * an animated-content transition.
 */
package myorders.overview

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.model3.Member2

/**
 * Returns true when the member is not logged in; observeLoggedInState compares members by this
 * value.
 */
internal val SplashVisibilityFn: (Member2) -> Boolean =
    fun(member: Member2): Boolean = !member.loggedIn

internal val OverviewSemanticsFn: SemanticsPropertyReceiver.() -> Unit =
    fun SemanticsPropertyReceiver.() {
        q1.x_2.e(this)
    }

/**
 * Incoming content fades in while scaling up from 40% size, and outgoing content fades out while
 * shrinking to 40%.
 */
internal val LoginLoadingTransitionSpecFn: AnimatedContentTransitionScope<*>.() -> ContentTransform =
    fun AnimatedContentTransitionScope<*>.(): ContentTransform =
        ContentTransform(
            fadeIn() + scaleIn(initialScale = 0.4f),
            fadeOut() + scaleOut(targetScale = 0.4f),
        )
