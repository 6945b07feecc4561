/*
 * Describes one GraphQL mutation for the Apollo runtime: it removes the given item ids from the
 * favorite list named by id and reads back an error message and a status. Apollo takes the query
 * text from document(), writes the two variables through serializeVariables, and parses the
 * response into Data with adapter(). Equality, hashing and toString cover only id and itemIds, so
 * two instances with the same values count as the same operation.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType

import com.apollographql.apollo3.api.CompiledField

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.FavoriteListProductsDeleteAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.json.JsonWriter

public class DeleteProductFromFavoriteListMutation(
  public val id: String,
  public val itemIds: List<String>,
) : Mutation<DeleteProductFromFavoriteListMutation.Data> {
  /**
   * The root field is named "data" and has type Mutation, and it is built fresh on each call.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Parsing goes to FavoriteListProductsDeleteAdapter, wrapped as an object adapter with buffering
   * off.
   */
  public override fun adapter(): Adapter<Data> =
      FavoriteListProductsDeleteAdapter.obj(false)

  public override fun document(): String =
      "mutation DeleteProductFromFavoriteList(${"$"}id: String!, ${"$"}itemIds: [String!]!) { favoriteListProductsDeleteV2(id: ${"$"}id, itemIds: ${"$"}itemIds) { errorMessage status } }"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    writer.name("itemIds")
    // Each id is written as a string inside a JSON array, so an empty list is sent as [].
    StringAdapter.list().toJson(writer, customScalarAdapters, itemIds)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is DeleteProductFromFavoriteListMutation) {
      return false
    }
    if (id != other.id) {
      return false
    }
    if (itemIds != other.itemIds) {
      return false
    }
    return true
  }

  /**
   * Multiplies id's hash by 31 and adds itemIds' hash, using the same two fields that equals
   * compares.
   */
  public override fun hashCode(): Int = id.hashCode() * 31 + itemIds.hashCode()

  /**
   * This fixed identifier is the operation id and does not change with the variables.
   */
  public override fun id(): String = "1d880b98c1ad29b715d1ec9fed0e135a10b14c8535f57c4a19e610c9408f67a4"

  public override fun name(): String = "DeleteProductFromFavoriteList"

  public override fun toString(): String =
      "DeleteProductFromFavoriteListMutation(id=$id, itemIds=$itemIds)"

  /**
   * Holds the single response field the mutation selects.
   */
  public data class Data(
    public val favoriteListProductsDeleteV2: FavoriteListProductsDeleteV2,
  ) : Mutation.Data

  public class FavoriteListProductsDeleteV2(
    public val errorMessage: String?,
    public val status: MutationResultStatus,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is FavoriteListProductsDeleteV2) {
        return false
      }
      if (errorMessage != other.errorMessage) {
        return false
      }
      if (status != other.status) {
        return false
      }
      return true
    }

    /**
     * A null errorMessage counts as 0, so results without a message still hash consistently with
     * equals.
     */
    public override fun hashCode(): Int = (errorMessage?.hashCode() ?: 0) * 31 + status.hashCode()

    public override fun toString(): String = "FavoriteListProductsDeleteV2(errorMessage=$errorMessage, status=$status)"
  }
}
