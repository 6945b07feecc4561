/*
 * Describes the GraphQL mutation that changes the description of a favorite list identified by id.
 * It returns the mutation text and a fixed operation id, writes both required string variables,
 * and reads the reply through FavoriteListChangeAdapter into Data and FavoriteListChangeV2. That
 * reply reports a status and an optional error message, and every class compares and hashes all of
 * its fields.
 */
package app.graphql3

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.FavoriteListChangeAdapter
import app.graphql.text.ToStringHelper
import app.model4.MutationResultStatus

/**
 * The id property is the list variable, while the id() function returns the operation identifier;
 * Kotlin keeps a property and a function with the same name apart.
 */
class UpdateFavoriteListMutation(
  public val id: String,
  public val description: String
) : com.apollographql.apollo3.api.Mutation<UpdateFavoriteListMutation.Data> {
  public override fun id(): String =
      "dc77591c6746c4c41b1fc4e4b6fed34e7f882c97ccc437927c797ab249e19a1d"

  public override fun name(): String = "UpdateFavoriteList"

  // GraphQL document of the operation.
  public override fun document(): String =
      "mutation UpdateFavoriteList(\$id: String!, \$description: String!) { favoriteListChangeV2(id: \$id, description: \$description) { errorMessage status } }"

  // Response adapter for Data.
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * obj(false) wraps FavoriteListChangeAdapter as an unbuffered object adapter that builds Data
   * from the JSON reply.
   */
  public override fun adapter(): com.apollographql.apollo3.api.Adapter<UpdateFavoriteListMutation.Data> = FavoriteListChangeAdapter.obj(false)

  // Writes the operation variables.
  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Unit {
    // Both variables are non-null strings, so each is always written, in the same order as in
    // document().
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, description)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateFavoriteListMutation) return false
    if (id != other.id) return false
    if (description != other.description) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = result * 31 + description.hashCode()
    return result
  }

  /**
   * The text is assembled up to "description=", and ToStringHelper.finish receives the builder,
   * the description and the closing ")".
   */
  public override fun toString(): String =
      ToStringHelper.finish(StringBuilder("UpdateFavoriteListMutation(id=").append(id).append(", description="),
      description, ")")

  public class Data(
    public val favoriteListChangeV2: FavoriteListChangeV2
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (favoriteListChangeV2 != other.favoriteListChangeV2) return false
      return true
    }

    public override fun hashCode(): Int = favoriteListChangeV2.hashCode()

    public override fun toString(): String = "Data(favoriteListChangeV2=$favoriteListChangeV2)"
  }

  /**
   * status is always present, while errorMessage may be null.
   */
  public class FavoriteListChangeV2(
    public val errorMessage: String?,
    public val status: MutationResultStatus
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FavoriteListChangeV2) return false
      if (errorMessage != other.errorMessage) return false
      if (status != other.status) return false
      return true
    }

    public override fun hashCode(): Int {
      // Null is mapped to 0 explicitly, so a null errorMessage with a status hash of 5 gives
      // 0*31+5 = 5.
      var result = errorMessage?.hashCode()?:0
      result = result * 31 + status.hashCode()
      return result
    }

    public override fun toString(): String =
        "FavoriteListChangeV2(errorMessage=$errorMessage, status=$status)"
  }
}
