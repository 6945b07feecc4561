package app.mapping

import app.graphql3.CreateRecipeCollectionMutation
import app.swipe.ItemRelativePosition

// kind selects the mapping: 0 = id of the created collection, anything else = position from an index.
class IdMapper(val kind: Int) : Function2<Any, Any, Any?> {

  override fun invoke(
    first: Any,
    second: Any
  ): Any? {
    when (kind) {
      // Throws if the mutation did not return a created collection.
      0 -> return (first as CreateRecipeCollectionMutation.CreateRecipeCollectionData).recipeCollectionCreateCategoryV2.result.id
      else -> return ItemRelativePosition(first as Int, null)
    }
  }
}
