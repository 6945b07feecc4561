/*
 * Turns domain bubble collections into the flat list of view data a bubble pager shows, one entry
 * per bubble. toBubbleCollectionViewData builds one BubbleCollectionViewData per collection and
 * hands that same object to every bubble entry of the collection. toImages collapses each bubble's
 * image list into one ImageSource.
 */
package app.bubble2

import com.eldevex.albertheijn.R

import app.image.ImageModel
import image.source.ImageSource
import image.source.toUrl
import app.label.text.ResourceString
import app.model.Bubble
import app.model.Bubble2.BubbleZalbeBexModel
import app.model.Bubble2.BubbleProductModel
import app.model.Bubble2.BubbleRecipeModel

/**
 * Every image becomes a URL with the placeholder enabled. The result is whatever largestUrl
 * returns, or the whole Urls set when largestUrl gives null.
 */
internal fun List<ImageModel>.toImages(): ImageSource {
    List(this.size) { this[it].toUrl(usePlaceholderImage = true) }.let {
        val urls = ImageSource.Urls(it, usePlaceholderImage = true)
        return urls.largestUrl() ?: urls
    }
}

/**
 * flatMap concatenates the collections in order, so collections of 3 and 2 bubbles give 5 entries,
 * and a collection with no bubbles adds nothing to the list.
 */
internal fun List<Bubble>.toBubbleCollectionViewData(): List<BaseBubbleViewData> {
    // firstUnseenPage is the index of the first unviewed bubble, or 0 when none is unviewed.
    // With 5 bubbles and the first unviewed at index 2, it is 2; with index 4, it is 4.
    return flatMap { modelCollection ->

        val viewDataCollection = BubbleCollectionViewData(
            id = modelCollection.id,
            type = modelCollection.type,
            theme = modelCollection.theme,
            title = modelCollection.title,
            coverImage = modelCollection.coverImage?.toUrl(usePlaceholderImage = true),
            publicationStart = modelCollection.publicationStart,
            publicationEnd = modelCollection.publicationEnd,
            itemCount = modelCollection.bubbles.size,
            isViewed = modelCollection.isViewed,
            firstUnseenPage = modelCollection.bubbles
                .indexOfFirst { !it.isViewed }
                .takeIf { it != -1 }
                ?: 0
        )

        // bubbleIndexInCollection restarts at 0 in each collection, so the example above yields
        // indexes 0, 1, 2, 0, 1. Product bubbles get a fixed resource text as description instead
        // of text from the model, and recipe bubbles carry rating fields and no description.
        List(modelCollection.bubbles.size) { index ->

            when (val bubble = modelCollection.bubbles[index]) {
                is BubbleZalbeBexModel -> BubbleZalbeBexViewData(
                    collection = viewDataCollection,
                    title = bubble.title,
                    bubbleIndexInCollection = index,
                    id = bubble.id,
                    videoUrl = bubble.videoUrl,
                    images = bubble.bubbleImages.toImages(),
                    description = bubble.description,
                    zalbeBexId = bubble.zalbeBexId,
                )

                is BubbleProductModel -> BubbleProductViewData(
                    collection = viewDataCollection,
                    title = bubble.title,
                    bubbleIndexInCollection = index,
                    id = bubble.id,
                    videoUrl = bubble.videoUrl,
                    images = bubble.bubbleImages.toImages(),
                    productIds = bubble.productIds,
                    description = ResourceString(R.string.explore_the_collection, null),
                )

                is BubbleRecipeModel -> BubbleRecipeViewData(
                    collection = viewDataCollection,
                    title = bubble.title,
                    bubbleIndexInCollection = index,
                    id = bubble.id,
                    videoUrl = bubble.videoUrl,
                    images = bubble.bubbleImages.toImages(),
                    averageRating = bubble.averageRating,
                    numberOfRates = bubble.numberOfRates
                )

            }
        }
    }

}
