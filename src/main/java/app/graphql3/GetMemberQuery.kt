/*
 * Describes a GraphQL query with no variables that loads the member and every field of the
 * MemberData fragment. The Apollo runtime sends document(), writes an empty variable set, and
 * parses the reply with MemberAdapter into GetMemberData, whose nullable member wraps __typename
 * and a MemberData model. Since the query carries no state, every instance equals every other.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MemberAdapter
import app.ixnobex.MemberData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * GraphQL query that loads the current member's data.
 */
class GetMemberQuery : Query<GetMemberQuery.GetMemberData> {

  /**
   * Root of the compiled selection: a field named data of object type Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parses the response into GetMemberData; obj(false) gives an object adapter without buffering.
   */
  override fun adapter(): Adapter<GetMemberData> = MemberAdapter.obj(false)

  /**
   * MemberData pulls in LoyaltyCards, PersonalDetails, Analytics and CompanyDetails, and
   * AddressData is reused both for the member's address and for the company's addressInvoice, so a
   * change to AddressData changes both selections.
   */
  override fun document(): String = "query GetMember { member { __typename ...MemberData } }  fragment LoyaltyCards on Member { cards { bonus fendatia gall } }  fragment AddressData on MemberAddress { city countryCode houseNumber houseNumberExtra postalCode street }  fragment PersonalDetails on Member { address { __typename ...AddressData } dateOfBirth emailAddress gender name { first last } phoneNumber }  fragment Analytics on Member { analytics { idmon firebase batch prilanix } }  fragment CompanyDetails on Member { company { id name sector addressInvoice { __typename ...AddressData } customOffersAllowed businessActivities { businessActivityId isMainBusinessActivity } } }  fragment MemberData on Member { __typename id isB2B ...LoyaltyCards ...PersonalDetails ...Analytics ...CompanyDetails contactSubscriptions memberships customerProfileAudiences }"

  // The query has no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The class has no fields, so any two GetMemberQuery objects compare equal; the javaClass check
   * rejects null and objects of any other type.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetMemberQuery::class.java

  /**
   * Returns the same value for every instance, matching equals.
   */
  override fun hashCode(): Int = GetMemberQuery::class.hashCode()

  /**
   * Fixed identifier handed to the Apollo runtime; it is a literal and does not change when
   * document() is edited.
   */
  override fun id(): String = "f7b76abda035bcb02e9519385c0c9d22a3a2024fd32024eed6cc51838b5102f2"

  override fun name(): String = "GetMember"

  /**
   * member is nullable, and a null member hashes to 0.
   */
  class GetMemberData(
    val member: Member?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetMemberData) return false
      if (member != other.member) return false
      return true
    }

    override fun hashCode(): Int = member?.hashCode() ?: 0

    override fun toString(): String = "Data(member=$member)"
  }

  /**
   * Pairs the __typename requested before the fragment spread with the MemberData fragment model.
   */
  class Member(
    val __typename: String,
    val memberData: MemberData
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Member) return false
      if (__typename != other.__typename) return false
      if (memberData != other.memberData) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + memberData.hashCode()
      return result
    }

    override fun toString(): String = "Member(__typename=$__typename, memberData=$memberData)"
  }

}
