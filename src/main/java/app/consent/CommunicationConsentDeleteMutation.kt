/*
 * Defines the GraphQL mutation that deletes a communication consent. The flow is the same as the
 * add mutation: serializeVariables writes the single input as $communicationConsent, document()
 * supplies the request text, and ConsentDeleteDataAdapter turns the reply into Data.
 */
package app.consent

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.TopicsInputAdapter
import app.model4.CommunicationConsentInput
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import consent.ConsentDeleteDataAdapter

data class CommunicationConsentDeleteMutation(
  val communicationConsent: CommunicationConsentInput
) : Mutation<CommunicationConsentDeleteMutation.Data> {

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * The reply is read by ConsentDeleteDataAdapter through an unbuffered object wrapper.
   */
  override fun adapter(): Adapter<Data> =
      ConsentDeleteDataAdapter.obj(false)

  override fun document(): String =
      "mutation CommunicationConsentDelete(\$communicationConsent: CommunicationConsentInput!) { communicationConsentDelete(communicationConsent: \$communicationConsent) { errorMessage status } }"

  /**
   * The input object is written under the communicationConsent key through TopicsInputAdapter, the
   * same adapter the add mutation uses.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("communicationConsent")
    TopicsInputAdapter.obj(false).toJson(writer, customScalarAdapters,
        communicationConsent)
  }

  override fun id(): String = "cc12ba094949e766446ef1df596c2c406536db61b8fa77bfaed3ae0b1d857591"

  override fun name(): String = "CommunicationConsentDelete"

  data class Data(
    val communicationConsentDelete: CommunicationConsentDelete
  ) : Mutation.Data

  /**
   * errorMessage is nullable while status is non-null, matching the two fields selected in
   * document().
   */
  data class CommunicationConsentDelete(
    val errorMessage: String?,
    val status: MutationResultStatus
  )
}
