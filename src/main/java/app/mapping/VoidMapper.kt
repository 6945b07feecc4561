package app.mapping

import app.graphql3.UpdateCollectionNameMutation

class VoidMapper :
  Function2<UpdateCollectionNameMutation.Data, List<*>, Unit> {

  /**
   * Only success matters; the data and errors are ignored.
   */
  override fun invoke(
    data: UpdateCollectionNameMutation.Data,
    errors: List<*>
  ) {
  }
}
