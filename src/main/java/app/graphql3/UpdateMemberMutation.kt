/*
 * Defines the UpdateMember GraphQL mutation, which patches a member using up to three optional
 * input groups: entities, company details and personal details. Each group is an Optional, so a
 * caller sends only the groups it sets. serializeVariables writes just the present ones, and
 * adapter() parses the reply. The reply carries a status, optional validation errors and the
 * updated member, which is read through the MemberData fragment. MemberData in turn spreads the
 * LoyaltyCards, PersonalDetails, Analytics and CompanyDetails fragments.
 */
package app.graphql3

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.ixnobex.MemberData
import app.graphql.adapters.AhMemberUpdateAdapter
import app.adapters.CompanyInputAdapter
import app.adapters.PersonInputAdapter
import app.adapters.ProfileAccessAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.MemberCompanyDetailsInput
import app.model4.MemberPatchEntitiesInput
import app.model4.MemberPersonalDetailsInput
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Every field defaults to Optional.Absent, so UpdateMemberMutation() with no arguments writes no
 * variables at all.
 */
data class UpdateMemberMutation(
    val entities: Optional<MemberPatchEntitiesInput?> = Optional.Absent,
    val companyDetails: Optional<MemberCompanyDetailsInput?> = Optional.Absent,
    val personalDetails: Optional<MemberPersonalDetailsInput?> = Optional.Absent,
) : ObjectAdapter<UpdateMemberMutation.Data> {
    override fun adapter(): Adapter<Data> = AhMemberUpdateAdapter.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * A raw triple-quoted string still interpolates, so ${'$'} is still needed for each variable.
     * All fragment definitions are appended after the operation. AddressData is defined once and
     * spread by both PersonalDetails and CompanyDetails.
     */
    override fun document(): String = """mutation UpdateMember(${'$'}entities: MemberPatchEntitiesInput, ${'$'}companyDetails: MemberCompanyDetailsInput, ${'$'}personalDetails: MemberPersonalDetailsInput) { ahMemberUpdate(entities: ${'$'}entities, companyDetails: ${'$'}companyDetails, personalDetails: ${'$'}personalDetails) { result { __typename ...MemberData } status validationErrors { path error } } }  fragment LoyaltyCards on Member { cards { bonus fendatia gall } }  fragment AddressData on MemberAddress { city countryCode houseNumber houseNumberExtra postalCode street }  fragment PersonalDetails on Member { address { __typename ...AddressData } dateOfBirth emailAddress gender name { first last } phoneNumber }  fragment Analytics on Member { analytics { idmon firebase batch prilanix } }  fragment CompanyDetails on Member { company { id name sector addressInvoice { __typename ...AddressData } customOffersAllowed businessActivities { businessActivityId isMainBusinessActivity } } }  fragment MemberData on Member { __typename id isB2B ...LoyaltyCards ...PersonalDetails ...Analytics ...CompanyDetails contactSubscriptions memberships customerProfileAudiences }"""

    override fun id(): String = "1b8f5c759cfcba57f7216a28e318d44063c80702789e035a7560580ea43b44b8"

    override fun name(): String = "UpdateMember"

    /**
     * Each variable follows three cases. Absent is skipped entirely, so the key is missing from
     * the JSON. Present(null) writes an explicit null. Present(value) writes the object. For
     * example, UpdateMemberMutation(personalDetails = Optional.Present(x)) produces only a
     * personalDetails key.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The fully qualified name refers to the same Optional type that is imported. The check is
        // what makes an Absent value leave out both the key and the value.
        if (entities is com.apollographql.apollo3.api.Optional.Present<MemberPatchEntitiesInput?>) {
            writer.name("entities")
            // present() unwraps the Optional.Present wrapper, and nullable() writes null when the
            // wrapped value is null, before the object adapter sees it.
            ProfileAccessAdapter.obj(false).nullable().present()
              .toJson(writer, customScalarAdapters, entities)
        }
        // companyDetails uses the same omit, null or value handling as entities.
        if (companyDetails is com.apollographql.apollo3.api.Optional.Present<MemberCompanyDetailsInput?>) {
            writer.name("companyDetails")
            CompanyInputAdapter.obj(false).nullable().present()
              .toJson(writer, customScalarAdapters, companyDetails)
        }
        // personalDetails uses the same handling too, and is the last of the three keys to be
        // written.
        if (personalDetails is com.apollographql.apollo3.api.Optional.Present<MemberPersonalDetailsInput?>) {
            writer.name("personalDetails")
            PersonInputAdapter.obj(false).nullable().present()
              .toJson(writer, customScalarAdapters, personalDetails)
        }
    }

    data class Data(
        val ahMemberUpdate: AhMemberUpdate
    ) : Mutation.Data

    /**
     * Only status is guaranteed. result and validationErrors may both be null, so a caller should
     * inspect status and validationErrors before relying on result.
     */
    data class AhMemberUpdate(
        val result: Result?,
        val status: MutationResultStatus,
        val validationErrors: List<ValidationError>?
    )

    /**
     * Pairs the returned __typename with the member fields parsed from the MemberData fragment.
     */
    data class Result(
        val __typename: String,
        val memberData: MemberData
    )

    /**
     * Each validation error gives a path string and an error string, and both are non-null.
     */
    data class ValidationError(
        val path: String,
        val error: String
    )
}
