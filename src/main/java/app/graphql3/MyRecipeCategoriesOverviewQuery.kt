// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.model4.RenditionKey
import com.apollographql.apollo3.api.Query

class MyRecipeCategoriesOverviewQuery {
  data class Data(
    val collections: List<MyRecipeCategoriesOverviewQuery.Collection>
  ) : Query.Data

  data class Collection(
    val id: Int,
    val name: String,
    val isDefault: Boolean,
    val list: List<ListItem>,
    val recipes: List<Recipe>
  )

  data class ListItem(
    val id: Int
  )

  data class Image2(
    val width: Int?,
    val height: Int?,
    val url: String?,
    val rendition: RenditionKey
  )

  data class Recipe(
    val images: List<MyRecipeCategoriesOverviewQuery.Image2>
  )

}
