// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.model4.MutationResultStatus

class FavoriteListChangeV2Mutation {
  data class FavoriteListChangeV2(
    val errorMessage: String?,
    val status: MutationResultStatus
  )

}
