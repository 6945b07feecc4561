/*
 * Bundles unrelated one-argument lambdas behind an integer kind. They are a no-op for transaction
 * rows, an image-model mapping, a content transition, a ListItem type test and a keyframes setup.
 */
package app.compose.screen

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import cookbook.view2.CookbookItem
import app.image.ImageModel
import app.listing.ListItem
import app.ixnobex.ContentThemeConfigurationFragment

class TransitionLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as TransactionListItem
            Unit
        }
        1 -> {
            val image = (p1 as ContentThemeConfigurationFragment.BackgroundImage).contentMobileImageSetBasic
            // Copies the link, width and height of the basic mobile image set into an ImageModel.
            ImageModel(url = image.link, width = image.width, height = image.height)
        }
        2 -> {
            p1 as AnimatedContentTransitionScope<*>
            // The new content fades in over 250 ms while the old content fades out over 150 ms.
            fadeIn(tween(250)) togetherWith fadeOut(tween(150))
        }
        // This is the only branch that tests the type instead of casting, so it returns false
        // rather than throwing for other types.
        3 -> p1 is ListItem
        4 -> {
            p1 as CookbookItem.RecipeCategoryViewData
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val builder = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
            // Sets the length of the keyframes animation to 250 ms on the supplied builder.
            builder.durationMillis = 250
            Unit
        }
    }
}
