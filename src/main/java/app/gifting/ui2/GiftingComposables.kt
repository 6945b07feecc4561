/*
 * Exposes the password row composable as a shared lambda value for AnimatedContent.
 */
package app.gifting.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

internal object GiftingComposables {
    val animatedContentLambda: @Composable (AnimatedContentScope.(String) -> Unit) = AnimatedContentLambda
}
