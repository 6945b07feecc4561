// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.model4.MilesErrorState
import com.apollographql.apollo3.api.Query

class MilesBalanceQuery {
  data class MilesBalance(
    val balance: Int?,
    val errorState: MilesErrorState?
  )

  data class Data(
    val milesBalance: MilesBalanceQuery.MilesBalance
  ) : Query.Data

}
