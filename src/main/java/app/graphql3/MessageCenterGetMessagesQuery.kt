/*
 * Fetches the message-center messages with a query that has no variables. Each message carries
 * content with icons, read and urgent flags, a dated period and optional tracking attributes.
 * MessageCenterMessagesAdapter.INSTANCE, wrapped by obj(), turns the response into Data. The
 * nested data classes mirror the selection set in the document one to one. Because the class holds
 * no state, every instance is equal to every other.
 */
package app.graphql3

import app.graphql.adapters.MessageCenterMessagesAdapter

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// QL OPERATION NAME: MessageCenterGetMessages
class MessageCenterGetMessagesQuery : Query<MessageCenterGetMessagesQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = MessageCenterMessagesAdapter.INSTANCE.obj()

  /**
   * The query has no fields, so equality is by class alone and every instance shares one hash
   * code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Only url is required; height and width may be null when the server omits them.
   */
  data class Icon(
    val height: Int?,
    val url: String,
    val width: Int?,
  )

  data class Content(
    val category: String,
    val deeplink: String,
    val icons: List<Icon>,
    val title: String,
  )

  /**
   * Dates stay as strings; nothing here parses or checks them.
   */
  data class Period(
    val endDate: String,
    val section: String,
    val startDate: String,
  )

  data class OptionalAttributes(
    val campaignId: String?,
    val trackingCode: String?,
  )

  /**
   * optionalAttributes itself is non-null, but both of its fields may be null.
   */
  data class MessageCenterGetMessage(
    val content: Content,
    val id: String,
    val isRead: Boolean,
    val isUrgent: Boolean,
    val period: Period,
    val optionalAttributes: OptionalAttributes,
  )

  data class Data(
    val messageCenterGetMessages: List<MessageCenterGetMessage>,
  ) : Query.Data

  companion object {
    val OPERATION_DOCUMENT: String =
        "query MessageCenterGetMessages { messageCenterGetMessages { content { category deeplink icons { height url width } title } id isRead isUrgent period { endDate section startDate } optionalAttributes { campaignId trackingCode } } }"

    val OPERATION_ID: String =
        "f85eeb059541de39e2f205d7c22bbaa2b10fe7626448e2b815ac79188f2022f7"

    val OPERATION_NAME: String = "MessageCenterGetMessages"
  }
}
