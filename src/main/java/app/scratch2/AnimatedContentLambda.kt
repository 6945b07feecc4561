package app.scratch2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

// New content slides and fades in while the old content slides and fades out.
val countTransitionSpec: AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    (slideInVertically() + fadeIn()).togetherWith(slideOutVertically() + fadeOut())
}

/**
 * Accepts a float and does nothing, for callers that require a float callback but need no action.
 */
val ignoreFloat: (Float) -> Unit = { }
