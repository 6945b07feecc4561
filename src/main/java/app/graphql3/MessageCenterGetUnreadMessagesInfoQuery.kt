/*
 * Asks, with a variable-free query, for a summary of unread messages. The summary holds the total
 * unread count, the urgent unread count and a flag for showing the profile icon.
 * MessageCenterAdapter, wrapped by obj(), parses the response into Data. Any two instances compare
 * equal because the class has no fields.
 */
package app.graphql3

import app.graphql.adapters.MessageCenterAdapter

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// QL OPERATION NAME: MessageCenterGetUnreadMessagesInfo
class MessageCenterGetUnreadMessagesInfoQuery : Query<MessageCenterGetUnreadMessagesInfoQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Nothing is written because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = MessageCenterAdapter.obj()

  /**
   * Equality and hashing are by class alone, since the class carries no state.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Both counts and the flag are non-null in the parsed result.
   */
  data class MessageCenterGetUnreadMessagesInfo(
    val unreadMessagesAmount: Int,
    val urgentUnreadMessagesAmount: Int,
    val showProfileIcon: Boolean,
  )

  data class Data(
    val messageCenterGetUnreadMessagesInfo: MessageCenterGetUnreadMessagesInfo,
  ) : Query.Data

  companion object {
    val OPERATION_DOCUMENT: String =
        "query MessageCenterGetUnreadMessagesInfo { messageCenterGetUnreadMessagesInfo { unreadMessagesAmount urgentUnreadMessagesAmount showProfileIcon } }"

    val OPERATION_ID: String =
        "d4cb51c1939cf9a0785e675c25a38a3f946343da317c5c4b6eb26f6311fd0806"

    val OPERATION_NAME: String = "MessageCenterGetUnreadMessagesInfo"
  }
}
