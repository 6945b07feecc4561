/*
 * Maps a JSON object holding transactionId and uri strings to a Redirect2 and back. fromJson
 * gathers both keys in any order until the object ends, and toJson writes them in list order
 * inside an object the caller has opened.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TransactionUriAdapter : Adapter<Redirect2> {
  val responseKeys = listOf("transactionId", "uri")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Redirect2 {
    var transactionId: String? = null
    var uri: String? = null
    
    loop@while (true) {
      when (reader.selectName(responseKeys)) {
        0 -> transactionId = StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> uri = StringAdapter.fromJson(reader, customScalarAdapters) as String
        
        else -> break@loop
      }
    }
    
    // Both fields are required: if either key is missing, its local stays null and the !! throws
    // NullPointerException.
    return Redirect2(
      transactionId = transactionId!!,
      uri = uri!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Redirect2) {
    writer.name("transactionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
    writer.name("uri")
    StringAdapter.toJson(writer, customScalarAdapters, value.uri)
  }
}
