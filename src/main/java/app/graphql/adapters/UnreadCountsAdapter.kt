/*
 * Maps MessageCenterGetUnreadMessagesInfo, aliased UnreadMessagesInfo, to and from a JSON object
 * that holds two integer counts and one boolean, all required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MessageCenterGetUnreadMessagesInfoQuery.MessageCenterGetUnreadMessagesInfo as UnreadMessagesInfo
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter

internal object UnreadCountsAdapter : Adapter<UnreadMessagesInfo> {
  val FIELD_NAMES = listOf<String>("unreadMessagesAmount", "urgentUnreadMessagesAmount", "showProfileIcon")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnreadMessagesInfo {
    var __unreadMessagesAmount : Int? = null
    var __urgentUnreadMessagesAmount : Int? = null
    var __showProfileIcon : Boolean? = null
    while (true) {
      // For example,
      // {"unreadMessagesAmount":3,"urgentUnreadMessagesAmount":1,"showProfileIcon":true} yields
      // indices 0, 1 and 2 in turn, then -1 ends the loop, giving counts 3 and 1 and true.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __unreadMessagesAmount = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> __urgentUnreadMessagesAmount = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> __showProfileIcon = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  // If any of the three keys is missing, its local stays null and the matching !! throws
  // NullPointerException. The code applies no range check, so the counts are taken exactly as
  // given.
  return UnreadMessagesInfo(unreadMessagesAmount = __unreadMessagesAmount!!,
        urgentUnreadMessagesAmount = __urgentUnreadMessagesAmount!!,
        showProfileIcon = __showProfileIcon!!, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnreadMessagesInfo) {
    // Writes the three fields in FIELD_NAMES order; the enclosing braces come from the caller.
    writer.name("unreadMessagesAmount")
    IntAdapter.toJson(writer, customScalarAdapters, value.unreadMessagesAmount)
    writer.name("urgentUnreadMessagesAmount")
    IntAdapter.toJson(writer, customScalarAdapters, value.urgentUnreadMessagesAmount)
    writer.name("showProfileIcon")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.showProfileIcon)
  }
}
