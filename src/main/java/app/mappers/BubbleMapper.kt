/*
 * Turns a story item from the bubbles list query into one of three bubble models. The model is
 * chosen by which variant field is non-null, checked in the order product bundle, recipe,
 * ZalbeBex, and the first match returns. Every model starts with isViewed false and gets its type
 * from RecipeTypeMapper, whose MappingException is not caught here. An item with no variant or
 * with missing required data raises MappingException.
 */
package app.mappers

import app.graphql3.BubblesListQuery
import app.image.ImageModel
import app.model.Bubble2 as BubbleModel
import app.model.Bubble2.BubbleZalbeBexModel
import app.model.Bubble2.BubbleProductModel
import app.model.Bubble2.BubbleRecipeModel
import dialog.doublebutton.mapSafely as mapSafely2
import nl.ah.appie.util.model.MappingException

object BubbleMapper {

    fun toModel(item: BubblesListQuery.StoryItem): BubbleModel {
        item.onRecipeStoryProductBundleStoryItem?.let { it ->
            return BubbleProductModel(
                title = it.data.title,
                isViewed = false,
                productIds = it.data.products.mapNotNull { it.product?.id?.toLong() },
                type = RecipeTypeMapper.toDomainType(it.type),
                id = it.data.id,
                bubbleImages = (it.data.heroImage?.let { image ->
                    listOf(
                        ImageModel(
                            url = image.url ?: throw MappingException(image),
                            width = image.width ?: throw MappingException(image),
                            height = image.height ?: throw MappingException(image)
                        )
                    )
                } ?: listOf()),
                videoUrl = it.data.video?.streams?.hd,
            )
        }

        item.onRecipeStoryRecipeStoryItem?.let { it ->
            val recipe = it.data.recipe ?: throw MappingException(it)
            return BubbleRecipeModel(
                title = recipe.title,
                isViewed = false,
                id = recipe.id,
                averageRating = recipe.rating.average,
                numberOfRates = recipe.rating.count,
                bubbleImages = recipe.images.mapSafely2(ImageMapper::toModel),
                type = RecipeTypeMapper.toDomainType(it.type),
                videoUrl = it.data.video?.streams?.hd
            )
        }

        // The hero image is handled as in the product bundle branch; this variant also carries a
        // description and zalbeBexId.
        item.onRecipeStoryZalbeBexStoryItem?.let { it ->
            return BubbleZalbeBexModel(
                title = it.data.title,
                isViewed = false,
                id = it.data.id,
                bubbleImages = (it.data.heroImage?.let { image ->
                    listOf(
                        ImageModel(
                            url = image.url ?: throw MappingException(image),
                            width = image.width ?: throw MappingException(image),
                            height = image.height ?: throw MappingException(image)
                        )
                    )
                } ?: listOf()),
                videoUrl = it.data.video?.streams?.hd,
                description = it.data.description,
                zalbeBexId = it.data.zalbeBexId,
                type = RecipeTypeMapper.toDomainType(it.type),
            )
        }

        throw MappingException(item)
    }
}
