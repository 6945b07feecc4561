// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3


class DeleteRecipeCategoryMutation {
  data class RecipeCollectionDeleteCategoryV2(
    val result: Boolean
  )

}
