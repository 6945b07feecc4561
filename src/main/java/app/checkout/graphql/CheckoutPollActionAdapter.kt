/*
 * Decodes a polymorphic action object by reading its __typename first. For whichever of four type
 * names that value matches, it rewinds and reads the same object again through the matching
 * fragment adapter. The result holds the type name plus four nullable fragment fields. Each check
 * names a single type, so at most one fragment is filled, and an unlisted type name leaves all
 * four null. toJson mirrors this by writing __typename and then the fields of each non-null
 * fragment into the same object.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.Action as Action2
import app.ixnobex.AuthorizationDataAdapter
import app.ixnobex.AuthorizationDataAdapter2
import app.ixnobex.DeviceChallenge
import app.ixnobex.MutationPollingAdapter
import app.ixnobex.Poll
import app.ixnobex.Redirect2
import app.ixnobex.TransactionUriAdapter
import app.ixnobex.UserChallenge
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.StringAdapter

object CheckoutPollActionAdapter : Adapter<Action2> {
  val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Action2 {
    val typename = run {
      /**
       * Adaptive field with common type means we need to readInlineFragment
       */
      var __typename: String? = null
      // Keeps the last __typename value seen and stops once selectName returns anything other than
      // 0.
      while (reader.selectName(RESPONSE_KEYS) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      __typename
    }
    // Without a type name no fragment can be chosen, so decoding fails here with an
    // IllegalStateException that carries this message.
    check(typename != null) {
      "__typename was not found"
    }

    val poll: Poll? = run {
       if (possibleTypes("CheckoutPollAction").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        // rewind() returns the reader to the start of the object, so the fragment adapter sees
        // every field, including those passed while searching for __typename.
        reader.rewind()
        MutationPollingAdapter.fromJson(reader, customScalarAdapters)
      } else null
    }

    // For a __typename of CheckoutRedirectAction, only this block matches. The redirect field is
    // filled, while poll, deviceChallenge and userChallenge stay null.
    val redirect: Redirect2? = run {
       if (possibleTypes("CheckoutRedirectAction").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        TransactionUriAdapter.fromJson(reader, customScalarAdapters)
      } else null
    }

    val deviceChallenge: DeviceChallenge? = run {
       if (possibleTypes("DeviceChallengeAction").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        AuthorizationDataAdapter2.fromJson(reader, customScalarAdapters)
      } else null
    }

    val userChallenge: UserChallenge? = run {
       if (possibleTypes("UserChallengeAction").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        AuthorizationDataAdapter.fromJson(reader, customScalarAdapters)
      } else null
    }

    return Action2(
      __typename = typename,
      poll = poll,
      redirect = redirect,
      deviceChallenge = deviceChallenge,
      userChallenge = userChallenge
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Action2) {
    val typename = value.__typename
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, typename)
    // Fragment adapters add their fields without a writer.name call, so those fields land in the
    // same object next to __typename.
    value.poll?.let { MutationPollingAdapter.toJson(writer, customScalarAdapters, it) }
    value.redirect?.let { TransactionUriAdapter.toJson(writer, customScalarAdapters, it) }
    value.deviceChallenge?.let { AuthorizationDataAdapter2.toJson(writer, customScalarAdapters, it) }
    value.userChallenge?.let { AuthorizationDataAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
