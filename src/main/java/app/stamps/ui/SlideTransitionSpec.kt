/*
 * Defines a content transition for AnimatedContent-style switching with one duration for every
 * part. The incoming content grows from scale 0 to full size while fading in. The outgoing content
 * grows to 1.7 times its size while fading out, and both use LinearOutSlowInEasing.
 */
package app.stamps.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith

/**
 * Implementing the function type lets an instance be passed wherever a function from
 * AnimatedContentTransitionScope<Any?> to ContentTransform is expected. The scope argument is not
 * read.
 */
class SlideTransitionSpec(private val durationMillis: Int) : (AnimatedContentTransitionScope<Any?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any?>): ContentTransform {
        // The + operator binds tighter than infix togetherWith, so the scale and fade of each side
        // are joined first and then paired as enter and exit.
        return scaleIn(animationSpec = tween(durationMillis, easing = LinearOutSlowInEasing), initialScale = 0f) +
                fadeIn(animationSpec = tween(durationMillis, easing = LinearOutSlowInEasing)) togetherWith
                scaleOut(animationSpec = tween(durationMillis, easing = LinearOutSlowInEasing), targetScale = 1.7f) +
                fadeOut(animationSpec = tween(durationMillis, easing = LinearOutSlowInEasing))
    }
}
