package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter

object TransactionUriAdapter : Adapter3<Redirect2> {
  val responseKeys = listOf("transactionId", "uri")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Redirect2 {
    var transactionId: String? = null
    var uri: String? = null
    
    // Fields may arrive in any order; each index matches its position in responseKeys.
    loop@while (true) {
      when (reader.selectName(responseKeys)) {
        0 -> transactionId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> uri = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        
        else -> break@loop
      }
    }
    
    // Throws if either transactionId or uri never appeared in the object, since both are required.
    return Redirect2(
      transactionId = transactionId!!,
      uri = uri!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Redirect2) {
    writer.name("transactionId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
    writer.name("uri")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.uri)
  }
}
