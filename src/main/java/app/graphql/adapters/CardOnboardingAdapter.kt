/*
 * Converts the onboarding payload of the debit card enrollment mutation between JSON and its model
 * object. fromJson walks the fields of an object the caller has already opened. It hands the
 * nested card and onboardingResult objects to their own adapters and turns the status string into
 * an enum. toJson writes the same three fields back in a fixed order, while reading accepts the
 * keys in any order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.EnrollDebitCardMutation
import app.model4.MutationResultStatus

object CardOnboardingAdapter : Adapter<EnrollDebitCardMutation.PaymentsOnboardDCTToken> {
  /**
   * fromJson uses the positions in this list as its branch numbers, so reordering the list changes
   * which field each branch fills.
   */
  val RESPONSE_NAMES = listOf("card", "onboardingResult", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnrollDebitCardMutation.PaymentsOnboardDCTToken {
    var _card: EnrollDebitCardMutation.Card? = null
    var _onboardingResult: EnrollDebitCardMutation.OnboardingResult? = null
    var _status: MutationResultStatus? = null
    // Each pass handles one listed key; any result that is not a listed index ends the loop and
    // leaves unseen fields null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _card = CardAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _onboardingResult =
            PushAccountResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> {
          val rawValue = StringAdapter.fromJson(reader, customScalarAdapters)
          // A string that matches no constant's rawValue becomes UNKNOWN__ instead of failing, so
          // toJson later writes UNKNOWN__'s rawValue rather than the text that was received.
          _status =
              MutationResultStatus.values().find { it.rawValue == rawValue } ?:
              MutationResultStatus.UNKNOWN__
        }
        else -> break
      }
    }
    // Status is required: if its key never appeared, _status!! throws a NullPointerException.
    return EnrollDebitCardMutation.PaymentsOnboardDCTToken(
      card = _card,
      onboardingResult = _onboardingResult,
      status = _status!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnrollDebitCardMutation.PaymentsOnboardDCTToken
  ) {
    writer.name("card")
    CardAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.card)
    writer.name("onboardingResult")
    PushAccountResultAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.onboardingResult)
    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status.rawValue)
  }
}
