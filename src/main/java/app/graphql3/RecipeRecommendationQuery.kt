// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import com.apollographql.apollo3.api.Query

class RecipeRecommendationQuery {
  data class Data(
    val recipeRecommendationLane: RecipeRecommendationLane
  ) : Query.Data

}
