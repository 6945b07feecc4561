/*
 * Single-argument function object whose overload index picks the result. Index 0 converts a
 * recently-shopped recipe image into an image model through ImageModelFactory. Any other index
 * casts its argument to AnimatedContentScope and returns the shared contentTransform value.
 */
package app.mapping

import app.graphql3.RecentlyShoppedRecipesQuery
import app.mappers.ImageModelFactory
import app.pricing.contentTransform
import kotlin.jvm.functions.Function1
import androidx.compose.animation.AnimatedContentScope

class ProductSelector(private val overload: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        return when (overload) {
            0 -> {
                val d = p1 as RecentlyShoppedRecipesQuery.Image2
                ImageModelFactory.createImage(width = d.width, height = d.height, url = d.url)
            }
            else -> {
                val d = p1 as AnimatedContentScope<Any?>
                contentTransform
            }
        }
    }
}
