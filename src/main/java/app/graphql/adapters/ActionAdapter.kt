/*
 * Converts the action object returned by the payment authorization mutation between JSON and
 * AuthorizePaymentMutation.Action1. fromJson first scans the object for __typename and fails if it
 * is missing. For each of four type conditions that __typename satisfies, it rewinds the reader
 * and reads the same object again through the matching fragment adapter. Fragments whose condition
 * does not match stay null. toJson writes __typename and then lets each non-null fragment adapter
 * write its fields next to it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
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
import app.graphql3.AuthorizePaymentMutation
import com.apollographql.apollo3.api.StringAdapter

class ActionAdapter : Adapter<AuthorizePaymentMutation.Action1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizePaymentMutation.Action1 {

    var __typename: String? = null

    // Only __typename is collected here, and the loop ends when selectName returns an index
    // outside RESPONSE_NAMES.
    while (true) {
      val _response = reader.selectName(RESPONSE_NAMES)
      when (_response) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The type conditions below cannot be evaluated without a type name, so a missing __typename
    // is an error rather than a null field.
    if (__typename == null) throw IllegalStateException("__typename was not found")

    var poll: Poll? = null
    var redirect: Redirect2? = null
    var deviceChallenge: DeviceChallenge? = null
    var userChallenge: UserChallenge? = null

    // Each condition names a single type, so at most one of the four branches runs. For example,
    // __typename "DeviceChallengeAction" fills only deviceChallenge, and an unlisted name such as
    // "Other" leaves all four fragments null.
    if (possibleTypes("CheckoutPollAction").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // rewind() is needed because the loop above has already moved through the object's fields.
      // Without it, the fragment adapter would start past the fields it needs.
      poll = reader.apply {
        rewind()
      }.let {
        MutationPollingAdapter.fromJson(reader, customScalarAdapters)
      }
    }

    if (possibleTypes("CheckoutRedirectAction").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      redirect = reader.apply {
        rewind()
      }.let {
        TransactionUriAdapter.fromJson(reader, customScalarAdapters)
      }
    }

    if (possibleTypes("DeviceChallengeAction").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      deviceChallenge = reader.apply {
        rewind()
      }.let {
        AuthorizationDataAdapter2.fromJson(reader, customScalarAdapters)
      }
    }

    if (possibleTypes("UserChallengeAction").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      userChallenge = reader.apply {
        rewind()
      }.let {
        AuthorizationDataAdapter.fromJson(reader, customScalarAdapters)
      }
    }

    return AuthorizePaymentMutation.Action1(
      __typename = __typename,
      poll = poll,
      redirect = redirect,
      deviceChallenge = deviceChallenge,
      userChallenge = userChallenge
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizePaymentMutation.Action1) {
    writer.name("__typename")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No field name is written before a fragment adapter's call, so each fragment's output lands
    // in the same object as __typename rather than in a nested one.
    if (value.poll != null) {
      MutationPollingAdapter.toJson(writer, customScalarAdapters, value.poll!!)
    }

    if (value.redirect != null) {
      TransactionUriAdapter.toJson(writer, customScalarAdapters, value.redirect!!)
    }

    if (value.deviceChallenge != null) {
      AuthorizationDataAdapter2.toJson(writer, customScalarAdapters, value.deviceChallenge!!)
    }

    if (value.userChallenge != null) {
      AuthorizationDataAdapter.toJson(writer, customScalarAdapters, value.userChallenge!!)
    }
  }

  companion object {
    /**
     * Only __typename is listed here, because the fragment fields are read by the fragment
     * adapters after rewinding.
     */
    val RESPONSE_NAMES = listOf(
        "__typename"
    )
      val instance: ActionAdapter = ActionAdapter()
  }
}
