/*
 * Converts the top-level data of DeleteProductFromFavoriteListMutation between JSON and its data
 * class. fromJson looks for its one field and hands that nested object to ErrorStatusAdapter;
 * toJson writes the field back through the same wrapped adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql3.DeleteProductFromFavoriteListMutation

/**
 * Reads and writes DeleteProductFromFavoriteListMutation's data: its required favoriteListProductsDeleteV2, through ErrorStatusAdapter.
 */
object FavoriteListProductsDeleteAdapter : Adapter<DeleteProductFromFavoriteListMutation.Data> {
  val RESPONSE_NAMES = listOf("favoriteListProductsDeleteV2")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteProductFromFavoriteListMutation.Data {
    var favoriteListProductsDeleteV2: DeleteProductFromFavoriteListMutation.FavoriteListProductsDeleteV2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) wraps ErrorStatusAdapter so that it reads inside the nested object's braces
        // straight from the stream, with no buffering; a repeated key replaces the earlier value.
        0 -> favoriteListProductsDeleteV2 = ErrorStatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, the !! throws NullPointerException.
    return DeleteProductFromFavoriteListMutation.Data(favoriteListProductsDeleteV2 = favoriteListProductsDeleteV2!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteProductFromFavoriteListMutation.Data) {
    writer.name("favoriteListProductsDeleteV2")
    ErrorStatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.favoriteListProductsDeleteV2)
  }
}
