package app.mapping

import app.ixnobex.ContentImage
import app.graphql3.RecipeSuggestionsForProductIdQuery
import app.image.ImageModel
import app.mappers.ImageModelFactory
import com.apollographql.apollo3.api.Error
import app.graphql3.RateRecipeMutation
import rating.response.AverageRatingResponse
import app.viewdata2.ListItemViewData

/**
 * flavor 0 maps a suggestion query image through ImageModelFactory.createImage; any other value maps a
 * ContentImage, with missing dimensions set to 0.
 */
internal class ItemMapper(private val flavor: Int) : (Any) -> ImageModel {
    override fun invoke(
        image: Any
    ): ImageModel {
        return when (flavor) {
            0 -> {
                image as RecipeSuggestionsForProductIdQuery.Image
                ImageModelFactory.createImage(width = image.width, height = image.height, url = image.url)
            }
            else -> {
                image as ContentImage
                ImageModel(
                    url = image.url,
                    width = image.width ?: 0,
                    height = image.height ?: 0
                )
            }
        }
    }

    // The members of the object ItemMapper (ItemMapper2.kt), which declared this name a second time.
    companion object {
        /**
         * Copies only the average and count from the rating result; the error list is not consulted.
         */
        val rateRecipeMapper: (RateRecipeMutation.Data, List<Error>) -> AverageRatingResponse? =
            { data, _ ->
                val rating = data.rating
                AverageRatingResponse(average = rating.result.average,
                    count = rating.result.count)
            }

        /**
         * Keeps the item position unchanged and ignores the item.
         */
        val scrollMapper: (Int, ListItemViewData) -> Int = { index, _ -> index }
    }
}
