/*
 * Describes a GraphQL query without variables that fetches storesFavouriteStore through the Store
 * fragment. FavouriteStoreAdapter turns the response into Data, which holds an optional
 * StoresFavouriteStore pairing the __typename with the parsed Store. Because there are no
 * variables, every instance equals every other and all share one hash.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.ixnobex.Store
import app.graphql.adapters.FavouriteStoreAdapter

class FavoriteStoreQuery : com.apollographql.apollo3.api.Query<FavoriteStoreQuery.Data> {
  override fun id(): String = "3f81672b32d57dde74961cfd2dc5792de0cc308ec2fb7a3025bece33b54937f2"
  
  override fun name(): String = "FavoriteStoreQuery"
  
  // Operation document
  override fun document(): String =
      "query FavoriteStoreQuery { storesFavouriteStore { __typename ...Store } }  fragment Store on Stores { id address { street houseNumber houseNumberExtra postalCode city countryCode } openingDays { date openingHour { openFrom openUntil } } geoLocation { latitude longitude } phone storeType services { code description shortDescription } distance }"

  // Response adapter
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * The adapter's output must fit the selection in document(): __typename plus the fields of the
   * Store fragment.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<FavoriteStoreQuery.Data> = FavouriteStoreAdapter.obj(false)

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // This query has no variables
  }

  /**
   * typename holds the __typename that document() selects next to the fragment; store holds the
   * fragment's fields.
   */
  class StoresFavouriteStore(
    val typename: String,
    val store: Store
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is StoresFavouriteStore) {
        return false
      }
      if (this.typename != other.typename) {
        return false
      }
      if (this.store != other.store) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.typename.hashCode()
      result = 31 * result + this.store.hashCode()
      return result
    }
    
    override fun toString(): String =
        "StoresFavouriteStore(__typename=${this.typename}, store=${this.store})"
  }

  /**
   * storesFavouriteStore is nullable, so Data can represent a response in which that field is
   * null.
   */
  class Data(
    val storesFavouriteStore: StoresFavouriteStore?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (this.storesFavouriteStore != other.storesFavouriteStore) {
        return false
      }
      return true
    }
    
    /**
     * Hashing a null storesFavouriteStore gives 0, so a Data without a store hashes to 0.
     */
    override fun hashCode(): Int = this.storesFavouriteStore.hashCode()
    
    override fun toString(): String = "Data(storesFavouriteStore=${this.storesFavouriteStore})"
  }

  /**
   * With no variables there is nothing to compare, so any two FavoriteStoreQuery objects are
   * equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == FavoriteStoreQuery::class

  /**
   * A single hash for the class, which keeps hashCode consistent with equals above.
   */
  override fun hashCode(): Int = FavoriteStoreQuery::class.hashCode()
}
