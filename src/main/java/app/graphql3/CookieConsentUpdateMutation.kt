/*
 * Defines the CookieConsentUpdate GraphQL mutation, which sends one required cookie consent input
 * and reads back a status plus an optional error message. The operation is described by its query
 * text, a fixed id and its name; serializeVariables writes the single variable into the request,
 * and adapter() turns the response into Data. Data holds only the non-null
 * communicationConsentCookieConsentUpdate result.
 */
package app.graphql3

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CookieConsentUpdateAdapter
import app.adapters.DeviceRegistrationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CookieConsentInput
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.nullable

data class CookieConsentUpdateMutation(
    val cookieConsent: CookieConsentInput,
) : ObjectAdapter<CookieConsentUpdateMutation.Data> {
    override fun adapter(): Adapter<Data> = CookieConsentUpdateAdapter.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()


    /**
     * The ${'$'} sequence puts a literal dollar sign into the Kotlin string, so $cookieConsent
     * stays a GraphQL variable instead of being interpolated.
     */
    override fun document(): String = "mutation CookieConsentUpdate(${'$'}cookieConsent: CookieConsentInput!) { communicationConsentCookieConsentUpdate(cookieConsent: ${'$'}cookieConsent) { errorMessage status } }"

    /**
     * This fixed identifier is not derived from document() in this code, so editing the query text
     * leaves it unchanged.
     */
    override fun id(): String = "c1f6f1a76fc44103a6ef56583eeb9272a83b9f51a45dfe2e97a1bdb2a8529c26"

    override fun name(): String = "CookieConsentUpdate"

    /**
     * No presence check is needed because the variable is declared non-null (CookieConsentInput!),
     * so the value is written every time. The key must be written before the value.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("cookieConsent")
        DeviceRegistrationAdapter.obj(false)
              .toJson(writer, customScalarAdapters, cookieConsent)
    }

    data class Data(
        val communicationConsentCookieConsentUpdate: CommunicationConsentCookieConsentUpdate
    ) : Mutation.Data

    /**
     * The status is always present, while errorMessage may be null.
     */
    data class CommunicationConsentCookieConsentUpdate(
        val errorMessage: String?,
        val status: MutationResultStatus
    )
}
