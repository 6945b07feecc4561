/*
 * Accepts the delete-recipe-category mutation data and error list, reads neither, and returns
 * Unit.
 */
package app.mapping

import app.graphql3.DeleteRecipeCategoryMutation

class AckMapper :
  Function2<DeleteRecipeCategoryMutation.Data, List<*>, Unit> {

  override fun invoke(
    data: DeleteRecipeCategoryMutation.Data,
    errors: List<*>
  ) {
  }
}
