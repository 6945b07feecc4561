/*
 * Converts API story item types to bubble types for RECIPE, PRODUCTS and FLEX_PAGE. Any other
 * value throws MappingException carrying the type, and BubbleMapper lets it propagate.
 */
package app.mappers

import app.model4.RecipeStoryItemType
import nl.ah.appie.util.model.MappingException

object RecipeTypeMapper {
    @Throws(MappingException::class)
    fun toDomainType(type: RecipeStoryItemType): app.model.BubbleType {
        return when (type) {
            RecipeStoryItemType.RECIPE -> app.model.BubbleType.RECIPE
            RecipeStoryItemType.PRODUCTS -> app.model.BubbleType.PRODUCTS
            RecipeStoryItemType.FLEX_PAGE -> app.model.BubbleType.FLEX_PAGE
            else -> throw MappingException(type)
        }
    }
}
