/*
 * Works as an Any?-to-Any? function whose behaviour is fixed by the kind given at construction:
 * kind 0 turns a query image into an image model through ImageModelFactory.
 */
package app.mappers

import app.graphql3.MyRecipeCategoriesOverviewQuery
import app.image.ImageModel

class MappingDispatcher(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? = when (kind) {
        // A null input, or one that is not an Image2, makes this cast throw.
        0 -> data.let {it as MyRecipeCategoriesOverviewQuery.Image2}.toImage()
        // any other kind passes its input through unchanged
        else -> data
    }

    private fun MyRecipeCategoriesOverviewQuery.Image2.toImage(): ImageModel? {
        return ImageModelFactory.createImage(
            width = this.width,
            height = this.height,
            url = this.url
        )
    }
}
