package app.mapping

import app.graphql3.DeleteRecipeCollectionMutation

class AckMapper :
  Function2<DeleteRecipeCollectionMutation.Data, List<*>, Unit> {

  /**
   * Only success matters; the data and errors are ignored.
   */
  override fun invoke(
    data: DeleteRecipeCollectionMutation.Data,
    errors: List<*>
  ) {
  }
}
