// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import com.apollographql.apollo3.api.Query

class MilesCharitiesQuery {
  data class ValidityPeriod(
    val end: Any,
    val start: Any
  )

  data class Data(
    val milesCharities: List<MilesCharitiesQuery.MilesCharity>
  ) : Query.Data

  data class MilesCharity(
    val validityPeriod: ValidityPeriod,
    val id: String,
    val content: Content
  )

}
