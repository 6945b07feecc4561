/*
 * Describes a GraphQL query with no variables that asks whether the member's phone number is
 * verified. The client sends document() or id(), and MemberAdapter2, wrapped with obj(false),
 * reads the JSON reply into Data.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MemberAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

 class CheckIsPhoneVerifiedQuery():
    Query<CheckIsPhoneVerifiedQuery.Data> {
  
  /**
   * Member is nullable, so callers must handle a reply without a member before they read
   * isPhoneNumberVerified.
   */
  data class Data(
    val member: Member?,
  ): Query.Data

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = MemberAdapter2.obj(false)

  override fun document(): String = "query CheckIsPhoneVerified { member { isPhoneNumberVerified } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The class has no fields, so any two instances are equal, and hashCode returns the class hash
   * so equal instances share one hash.
   */
  override fun equals(other: Any?): Boolean = other is CheckIsPhoneVerifiedQuery

  override fun hashCode(): Int = CheckIsPhoneVerifiedQuery::class.hashCode()

  override fun name(): String = "CheckIsPhoneVerified"

   data class Member(
    val isPhoneNumberVerified: Boolean,
  )

  companion object {
    private val OPERATION_ID: String =
        "07cba34e3cbbe3fb48c04e7f7b06cc0aa99eb258037e62ff95775b684b6554b9"
  }

  override fun id(): String = OPERATION_ID
}
