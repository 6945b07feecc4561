/*
 * Converts one recipe story from the bubbles query into a Bubble. It throws MappingException when
 * the type or theme is unknown, when a present cover image lacks its url, width or height, or when
 * no story item maps. The class extends FunctionReferenceImpl, so the single shared toModelMapper
 * can be passed where a one-argument function is expected, as BubbleCollectionsMapper does with
 * mapSafely.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.mapping

import app.graphql3.BubblesListQuery
import app.image.ImageModel
import app.mappers.BubbleMapper
import app.mappers.Placeholder
import app.model.Bubble
import app.model4.RecipeStoryCollectionTheme
import app.model4.RecipeStoryCollectionType
import dialog.doublebutton.mapSafely
import kotlin.jvm.internal.FunctionReferenceImpl
import java.time.LocalDate
import nl.ah.appie.util.model.MappingException

class RecipeStoryMapper(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) :
  FunctionReferenceImpl(arity, owner, name, signature, flags),
  Function1<BubblesListQuery.RecipeStory, Bubble> {
  /**
   * The reference metadata below only describes the function reference; invoke never reads it.
   */
  companion object {
    @JvmField
    val toModelMapper = RecipeStoryMapper(
      arity = 1,
      owner = Placeholder::class.java,
      name = "toModel",
      signature = "toModel(Lnl/ah/BubblesListQuery\$RecipeStory;)Lnl/ah/appie/domaindata/recipes/domain/model/BubbleCollectionModel;",
      flags = 1
    )
  }

  override fun invoke(recipeStory: BubblesListQuery.RecipeStory): Bubble {
    val id = recipeStory.id
    // Only four types are mapped; any other value aborts the whole story.
    val type = when(recipeStory.type) {
      RecipeStoryCollectionType.RECIPE -> Bubble.Type.RECIPE
      RecipeStoryCollectionType.PRODUCTS -> Bubble.Type.PRODUCT
      RecipeStoryCollectionType.BONUS -> Bubble.Type.BONUS
      RecipeStoryCollectionType.FLEX_PAGE -> Bubble.Type.FLEX_PAGE
      else -> throw MappingException(recipeStory.type)
    }
    val theme = when(recipeStory.theme) {
      RecipeStoryCollectionTheme.PRIJSFAVORIETEN -> Bubble.Theme.PRICE_FAVOURITES
      RecipeStoryCollectionTheme.CHRISTMAS -> Bubble.Theme.CHRISTMAS
      RecipeStoryCollectionTheme.DEFAULT -> Bubble.Theme.DEFAULT
      else -> throw MappingException(recipeStory.theme)
    }
    // The cover image is optional, but once present all three fields are required.
    val coverImage = recipeStory.coverImage?.let { coverImage ->
      ImageModel(
        url = coverImage.url as? String ?: throw MappingException(coverImage),
        width = coverImage.width ?: throw MappingException(coverImage),
        height = coverImage.height ?: throw MappingException(coverImage)
      )
    }
    // LocalDate.parse expects ISO dates such as 2024-03-01 and throws DateTimeParseException
    // otherwise.
    val from = LocalDate.parse(recipeStory.active.from)
    val to = LocalDate.parse(recipeStory.active.to)
    val bubbleItems = recipeStory.storyItems.mapSafely(BubbleMapper::toModel)
    // A story whose items all fail or are absent is rejected, so no Bubble is ever built without
    // items.
    if (bubbleItems.isEmpty()) {
      throw MappingException(recipeStory)
    } else {
      return Bubble(id, type, theme, recipeStory.title, coverImage, from, to, bubbleItems)
    }
  }
}
