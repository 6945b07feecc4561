/*
 * Defines the GraphQL mutation that adds a communication consent. The CommunicationConsentInput
 * becomes the $communicationConsent variable written by serializeVariables and is sent with the
 * document() text. ConsentAddDataAdapter parses the reply into Data, which holds a nullable
 * errorMessage and a status.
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
import consent.ConsentAddDataAdapter

data class CommunicationConsentAddMutation(
  val communicationConsent: CommunicationConsentInput
) : Mutation<CommunicationConsentAddMutation.Data> {

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Parsing of the response is handed to ConsentAddDataAdapter, wrapped by obj(false) as an
   * unbuffered object adapter.
   */
  override fun adapter(): Adapter<Data> = ConsentAddDataAdapter.obj(false)

  override fun document(): String =
      "mutation CommunicationConsentAdd(\$communicationConsent: CommunicationConsentInput!) { communicationConsentAdd(communicationConsent: \$communicationConsent) { errorMessage status } }"

  /**
   * The key written here must match $communicationConsent in document(). The input object is then
   * serialized through TopicsInputAdapter, so renaming one side alone breaks the request.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("communicationConsent")
    TopicsInputAdapter.obj(false).toJson(writer, customScalarAdapters,
        communicationConsent)
  }

  override fun id(): String = "ff9ad9a4f74c02facd1b4763ae601908f633c301a13a9c503ceba359f04552ea"

  override fun name(): String = "CommunicationConsentAdd"

  data class Data(
    val communicationConsentAdd: CommunicationConsentAdd
  ) : Mutation.Data

  data class CommunicationConsentAdd(
    val errorMessage: String?,
    val status: MutationResultStatus
  )
}
