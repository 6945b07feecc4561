/*
 * Handles the top-level data of MessageCenterMarkMessageMutation, which holds one required object,
 * messageCenterMarkMessage. StatusResultAdapter3 reads and writes that object inside an obj(false)
 * wrapper, which opens and closes the nested JSON object around it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MessageCenterMarkMessageMutation

@Suppress("UNCHECKED_CAST")
public object MarkMessageAdapter : Adapter<MessageCenterMarkMessageMutation.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("messageCenterMarkMessage")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): MessageCenterMarkMessageMutation.Data {
    var messageCenterMarkMessage: MessageCenterMarkMessageMutation.MessageCenterMarkMessage? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> messageCenterMarkMessage =
            StatusResultAdapter3.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Data that lacks messageCenterMarkMessage, or holds it as null, fails with
    // NullPointerException at !! rather than producing an empty Data.
    return MessageCenterMarkMessageMutation.Data(
      messageCenterMarkMessage = messageCenterMarkMessage!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MessageCenterMarkMessageMutation.Data,
  ) {
    // There is no beginObject here, so the enclosing data object must already be open when toJson
    // runs.
    writer.name("messageCenterMarkMessage")
    StatusResultAdapter3.obj(false).toJson(writer, customScalarAdapters,
        value.messageCenterMarkMessage)
  }
}
