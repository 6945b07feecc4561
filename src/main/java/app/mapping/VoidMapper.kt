/*
 * Accepts the rename-category mutation data and errors, reads neither, and returns Unit.
 */
package app.mapping

import app.graphql3.UpdateCategoryNameMutation

class VoidMapper :
  Function2<UpdateCategoryNameMutation.Data, List<*>, Unit> {

  override fun invoke(
    data: UpdateCategoryNameMutation.Data,
    errors: List<*>
  ) {
  }
}
