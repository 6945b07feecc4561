/*
 * Declares a GraphQL query that sends one non-null options object and reads the content delivery
 * grid's communications: delivery, pickup and combined texts plus two flags. name(), id() and
 * document() describe the request, and serializeVariables writes its single variable. adapter()
 * turns the response JSON into nested Data, ContentDeliveryGrid and Communications objects.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.ContentDeliveryGridAdapter2
import app.adapters.TargetingInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import app.model4.ContentDeliveryGridOptions
import com.apollographql.apollo3.api.obj

public data class FetchOrderSlotsCommunicationQuery(
  public val options: ContentDeliveryGridOptions,
) : Query<FetchOrderSlotsCommunicationQuery.Data> {
  /**
   * A fixed identifier string returned beside name() and document().
   */
  override fun id(): String = "c69820ec0213b68ccbbfd12c754827a9fba49194641fd849f045e87b0924aa08"

  override fun name(): String = "FetchOrderSlotsCommunication"

  /**
   * The ${'$'} template puts a literal dollar sign into the text, so the server receives $options;
   * a bare $options would be Kotlin string interpolation.
   */
  override fun document(): String =
      "query FetchOrderSlotsCommunication(${'$'}options: ContentDeliveryGridOptions!) { contentDeliveryGrid(options: ${'$'}options) { communications { delivery pickup deliveryPickup isUrgent showPointer } } }"

  /**
   * The response root is described as a field named data of type Query, with no selections given
   * here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = ContentDeliveryGridAdapter2.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    writer.name("options")
    // The variable is declared non-null (ContentDeliveryGridOptions!), so it is always written, as
    // a JSON object under the key options.
    TargetingInputAdapter.obj(false).toJson(writer, customScalarAdapters, this.options)
  }

  public data class Data(
    public val contentDeliveryGrid: ContentDeliveryGrid?,
  ) : Query.Data

  public data class ContentDeliveryGrid(
    public val communications: Communications,
  )

  /**
   * All five values are nullable, so each text or flag may be absent even when the grid is
   * returned.
   */
  public data class Communications(
    public val delivery: String?,
    public val pickup: String?,
    public val deliveryPickup: String?,
    public val isUrgent: Boolean?,
    public val showPointer: Boolean?,
  )
}
