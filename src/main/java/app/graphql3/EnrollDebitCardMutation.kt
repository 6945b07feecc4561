/*
 * Describes the paymentsOnboardDCTToken mutation, which enrolls a debit card, and models its
 * nested reply. The single input value is sent as the variable $input, written by
 * PushAccountReceiptsInputAdapter. The query passes that variable as the token argument, with
 * channel fixed to ANDROID. PaymentsOnboardDctTokenAdapter reads the reply into
 * EnrollDebitCardData. Its PaymentsOnboardDCTToken holds a mutation status plus an optional Card
 * and an optional OnboardingResult. Every class here compares and hashes by all of its fields.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.PushAccountReceiptsInputAdapter
import app.graphql.adapters.PaymentsOnboardDctTokenAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.runtime.ObjectAdapter
import app.model4.MutationResultStatus
import app.model4.PaymentsDctCardOnboardingInput
import app.model4.PaymentsTokenOnboardingResponseCode
import app.model4.PaymentTokenStatus
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

class EnrollDebitCardMutation (
    val input: PaymentsDctCardOnboardingInput
) : ObjectAdapter<EnrollDebitCardMutation.EnrollDebitCardData> {
    /**
     * Onboarding outcome: responseCode and pushAccountReceipt are non-null, and only
     * externalTokenReference may be absent.
     */
    class OnboardingResult(
        val responseCode: PaymentsTokenOnboardingResponseCode,
        val externalTokenReference: String?,
        val pushAccountReceipt: String
    ) {
        override fun toString() = "OnboardingResult(responseCode=$responseCode, externalTokenReference=$externalTokenReference, pushAccountReceipt=$pushAccountReceipt)"

        override fun hashCode(): Int {
            var result = responseCode.hashCode()
            // Each step multiplies the running hash by 31 before adding the next field, so field
            // order matters. With a responseCode hash of 5, a null reference and a receipt hash of
            // 2, the result is (5*31 + 0)*31 + 2 = 4807.
            result = 31 * result + (externalTokenReference?.hashCode() ?: 0)
            result = 31 * result + pushAccountReceipt.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnboardingResult) return false
            if (responseCode != other.responseCode) return false
            if (externalTokenReference != other.externalTokenReference) return false
            if (pushAccountReceipt != other.pushAccountReceipt) return false

            return true
        }
    }

    /**
     * Only cardId is guaranteed and every other property is nullable. createdDate is typed Any?,
     * so its equality and hash depend on whatever object the response adapter stores there.
     */
    class Card(
        val cardId: String,
        val cardAlias: String?,
        val isDefault: Boolean?,
        val issuerId: String?,
        val cardArtId: String?,
        val createdDate: Any?,
        val status: PaymentTokenStatus?
    ) {
        /**
         * Printed as default= because the selected response field is named default in document(),
         * even though the property is isDefault.
         */
        override fun toString() = "Card(cardId=$cardId, cardAlias=$cardAlias, default=$isDefault, issuerId=$issuerId, cardArtId=$cardArtId, createdDate=$createdDate, status=$status)"

        override fun hashCode(): Int {
            var result = cardId.hashCode()
            result = 31 * result + (cardAlias?.hashCode() ?: 0)
            result = 31 * result + (isDefault?.hashCode() ?: 0)
            result = 31 * result + (issuerId?.hashCode() ?: 0)
            result = 31 * result + (cardArtId?.hashCode() ?: 0)
            result = 31 * result + (createdDate?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Card) return false
            if (cardId != other.cardId) return false
            if (cardAlias != other.cardAlias) return false
            if (isDefault != other.isDefault) return false
            if (issuerId != other.issuerId) return false
            if (cardArtId != other.cardArtId) return false
            if (createdDate != other.createdDate) return false
            if (status != other.status) return false

            return true
        }
    }

    /**
     * card and onboardingResult are nullable independently of status, so a status value alone does
     * not guarantee that either object is present.
     */
    class PaymentsOnboardDCTToken(
        val card: Card?,
        val onboardingResult: OnboardingResult?,
        val status: MutationResultStatus
    ) {
        override fun toString() = "PaymentsOnboardDCTToken(card=$card, onboardingResult=$onboardingResult, status=$status)"

        override fun hashCode(): Int {
            // A null card or a null onboardingResult each contributes 0 at its step of the hash.
            var result = card?.hashCode() ?: 0
            result = 31 * result + (onboardingResult?.hashCode() ?: 0)
            result = 31 * result + status.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentsOnboardDCTToken) return false
            if (card != other.card) return false
            if (onboardingResult != other.onboardingResult) return false
            if (status != other.status) return false

            return true
        }
    }

    class EnrollDebitCardData(
        val paymentsOnboardDCTToken: PaymentsOnboardDCTToken
    ) : Mutation.Data {
        override fun toString() = "Data(paymentsOnboardDCTToken=$paymentsOnboardDCTToken)"

        override fun hashCode() = paymentsOnboardDCTToken.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EnrollDebitCardData) return false
            if (paymentsOnboardDCTToken != other.paymentsOnboardDCTToken) return false

            return true
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()


    /**
     * channel: ANDROID is written into the query text rather than passed as a variable, so it
     * cannot be changed per call. The Kotlin input property travels as $input and reaches the
     * server as the token argument.
     */
    override fun document(): String {
        return "mutation EnrollDebitCard(\$input: PaymentsDctCardOnboardingInput!) { paymentsOnboardDCTToken(token: \$input, channel: ANDROID) { card { cardId cardAlias default issuerId cardArtId createdDate status } onboardingResult { responseCode externalTokenReference pushAccountReceipt } status } }"
    }

    override fun name(): String {
        return "EnrollDebitCard"
    }

    override fun id(): String {
        return "9e0648ce42bfd4e97c5974e8ff3c19f45546587476494bdde06b23534838d257"
    }

    /**
     * Emits only the input name/value pair, with the value converted to JSON by
     * PushAccountReceiptsInputAdapter. The writer must already be inside an object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        PushAccountReceiptsInputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }

    /**
     * obj(false) wraps the adapter so the reply is read as an object without first buffering it.
     */
    override fun adapter(): Adapter<EnrollDebitCardData> {
        return PaymentsOnboardDctTokenAdapter.obj(false)
    }

    override fun toString() = "EnrollDebitCardMutation(input=$input)"

    /**
     * The identity of the operation rests on input alone, matching the equals below.
     */
    override fun hashCode() = input.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnrollDebitCardMutation) return false
        if (input != other.input) return false

        return true
    }
}
