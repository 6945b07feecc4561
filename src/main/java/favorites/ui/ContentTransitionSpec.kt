/*
 * Gives the button's AnimatedContent one fixed transition: the scope is ignored, so every state
 * change plays the same enter animation together with the same exit.
 */
package favorites.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith

internal class ContentTransitionSpec : (AnimatedContentTransitionScope<ButtonState>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<ButtonState>): ContentTransform {
        return buttonContentEnter togetherWith buttonContentExit
    }
}
