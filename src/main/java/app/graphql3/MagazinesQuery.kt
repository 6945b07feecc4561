// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import com.apollographql.apollo3.api.Query

class MagazinesQuery {
  data class Data(
    val magazines: List<MagazinesQuery.Magazine>
  ) : Query.Data

}
