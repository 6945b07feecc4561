/*
 * Turns a JSON action object into an Action2 and writes it back. Its typename decides which of
 * four member slots gets filled. fromJson first reads only __typename, then tests each of the four
 * candidate type names against it. On a match it rewinds the reader and hands the whole object to
 * that member's adapter, while members that do not match stay null. The reader must support
 * rewind, because a matching object is read a second time after the typename loop.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import app.ixnobex.AuthorizationDataAdapter
import app.ixnobex.AuthorizationDataAdapter2
import app.ixnobex.MutationPollingAdapter
import app.ixnobex.TransactionUriAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AuthorizationStatusQuery.Action as Action2
import com.apollographql.apollo3.api.StringAdapter

object ActionUnionAdapter : Adapter<Action2> {
  val fieldNames: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Action2 {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException here, before any member adapter runs,
    // since every type test below needs it.
    check(__typename != null) { "__typename was not found" }
    return Action2(
        typename = __typename,
        poll = possibleTypes("CheckoutPollAction").let {
          // Example: with __typename "CheckoutPollAction" only this test passes, so poll is read
          // and redirect, deviceChallenge and userChallenge stay null; a typename outside the four
          // listed leaves all four members null.
          if(it.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // The typename loop has already consumed fields, so rewinding returns to the start of
            // the object and the member adapter sees all of them.
            reader.rewind()
            MutationPollingAdapter.fromJson(reader, customScalarAdapters)
          } else null
        },
        redirect = possibleTypes("CheckoutRedirectAction").let {
          if(it.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            TransactionUriAdapter.fromJson(reader, customScalarAdapters)
          } else null
        },
        deviceChallenge = possibleTypes("DeviceChallengeAction").let {
          if(it.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            AuthorizationDataAdapter2.fromJson(reader, customScalarAdapters)
          } else null
        },
        userChallenge = possibleTypes("UserChallengeAction").let {
          if(it.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            AuthorizationDataAdapter.fromJson(reader, customScalarAdapters)
          } else null
        }
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Action2,
  ) {
    // No object is opened here; each non-null member writes its own fields into this same object
    // after __typename, without a field name of its own.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if(value.poll != null) {
      MutationPollingAdapter.toJson(writer, customScalarAdapters, value.poll)
    }
    if(value.redirect != null) {
      TransactionUriAdapter.toJson(writer, customScalarAdapters, value.redirect)
    }
    if(value.deviceChallenge != null) {
      AuthorizationDataAdapter2.toJson(writer, customScalarAdapters, value.deviceChallenge)
    }
    if(value.userChallenge != null) {
      AuthorizationDataAdapter.toJson(writer, customScalarAdapters, value.userChallenge)
    }
  }
}
