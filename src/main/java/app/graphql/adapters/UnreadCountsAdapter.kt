package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.MessageCenterGetUnreadMessagesInfoQuery.UnreadMessagesInfo

/**
 * All three fields are required, so a partial object fails to read.
 */
internal object UnreadCountsAdapter : Adapter3<UnreadMessagesInfo> {
  /**
   * Indices 0, 1 and 2 map to these names in this order.
   */
  val FIELD_NAMES = listOf<String>("unreadMessagesAmount", "urgentUnreadMessagesAmount", "showProfileIcon")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UnreadMessagesInfo {
    var __unreadMessagesAmount : Int? = null
    var __urgentUnreadMessagesAmount : Int? = null
    var __showProfileIcon : Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __unreadMessagesAmount = Adapters.IntAdapter.read(reader, customScalarAdapters)
        1 -> __urgentUnreadMessagesAmount = Adapters.IntAdapter.read(reader, customScalarAdapters)
        2 -> __showProfileIcon = Adapters.BooleanAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
  // For example {"unreadMessagesAmount":3,"urgentUnreadMessagesAmount":1} lacks showProfileIcon
  // and throws NullPointerException here.
  return UnreadMessagesInfo(unreadMessagesAmount = __unreadMessagesAmount!!,
        urgentUnreadMessagesAmount = __urgentUnreadMessagesAmount!!,
        showProfileIcon = __showProfileIcon!!, )
  }

  /**
   * Fields are written in FIELD_NAMES order, each always emitted.
   */
  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnreadMessagesInfo) {
    writer.name("unreadMessagesAmount")
    Adapters.IntAdapter.write(writer, customScalarAdapters, value.unreadMessagesAmount)
    writer.name("urgentUnreadMessagesAmount")
    Adapters.IntAdapter.write(writer, customScalarAdapters, value.urgentUnreadMessagesAmount)
    writer.name("showProfileIcon")
    Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.showProfileIcon)
  }
}
