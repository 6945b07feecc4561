/*
 * Defines the mutation that patches a member, with one optional input object of entities.
 * serializeVariables writes that variable only when it is set. The reply is parsed through the
 * adapter into Data. In Data, AhMemberUpdate always carries a status, and may also carry an error
 * message, a list of validation errors, and a result holding the member's MemberData fragment. The
 * document bundles MemberData with every fragment it spreads, so the reply contains the member's
 * full profile as it stands after the update.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.ProfileAccessAdapter
import app.ixnobex.MemberData
import app.graphql.adapters.AhMemberUpdateAdapter2
import app.model4.MemberPatchEntitiesInput
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Optional.Absent is the default, so creating the mutation with no arguments sends no entities
 * variable at all. Optional.Present(null) instead sends an explicit null.
 */
data class UpdateMembershipsOrSubscriptionsMutation(
    val entities: Optional<MemberPatchEntitiesInput?> = Optional.Absent
) : Mutation<UpdateMembershipsOrSubscriptionsMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> = AhMemberUpdateAdapter2.obj(false)

    data class AhMemberUpdate(
        val result: Result?,
        val status: MutationResultStatus,
        val errorMessage: String?,
        val validationErrors: List<ValidationError?>?
    )

    data class Result(
        val __typename: String,
        val memberData: MemberData
    )

    /**
     * Each entry pairs a path with its error text. Both the list and its items are nullable, so
     * either can be missing.
     */
    data class ValidationError(
        val path: String,
        val error: String
    )

    data class Data(
        val ahMemberUpdate: AhMemberUpdate
    ) : Mutation.Data

    /**
     * AddressData is spread in two places, once for the personal address and once for the invoice
     * address. Both therefore parse into the same address shape.
     */
    override fun document(): String = "mutation UpdateMembershipsOrSubscriptions(\$entities: MemberPatchEntitiesInput) { ahMemberUpdate(entities: \$entities) { result { __typename ...MemberData } status errorMessage validationErrors { path error } } }  fragment LoyaltyCards on Member { cards { bonus fendatia gall } }  fragment AddressData on MemberAddress { city countryCode houseNumber houseNumberExtra postalCode street }  fragment PersonalDetails on Member { address { __typename ...AddressData } dateOfBirth emailAddress gender name { first last } phoneNumber }  fragment Analytics on Member { analytics { idmon firebase batch prilanix } }  fragment CompanyDetails on Member { company { id name sector addressInvoice { __typename ...AddressData } customOffersAllowed businessActivities { businessActivityId isMainBusinessActivity } } }  fragment MemberData on Member { __typename id isB2B ...LoyaltyCards ...PersonalDetails ...Analytics ...CompanyDetails contactSubscriptions memberships customerProfileAudiences }"

    override fun id(): String = "a3488d1cc607af181f20764f7781d7585ffba1ba3bbe97f5d78f9aee6f9bdd86"

    override fun name(): String = "UpdateMembershipsOrSubscriptions"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The local copy lets the type check below narrow entitiesValue to Optional.Present.
        val entitiesValue = entities
        // Absent variables are left out of the request entirely
        if(entitiesValue is Optional.Present) {
            writer.name("entities")
            // The chain works from the inside out: obj writes the input object, nullable allows a
            // null inside Present, and present unwraps the Optional. For example,
            // Optional.Present(null) writes "entities":null.
            ProfileAccessAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters,
                    entitiesValue)
        }
    }
}
