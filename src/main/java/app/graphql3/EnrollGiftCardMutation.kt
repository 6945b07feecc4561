/*
 * Describes one GraphQL mutation that enrolls gift card credentials. The client sends the fixed
 * document with the credentials as its only variable, and the response is read back into the
 * nested Data, PaymentsAddGiftCard and Card classes. serializeVariables writes the credentials
 * through CardAdapter under the name the document declares, and adapter() hands response parsing
 * to AddGiftCardAdapter. Equality and hashing rest on the credentials alone, so two instances with
 * equal credentials count as the same operation.
 */
package app.graphql3

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.adapters.CardAdapter
import app.graphql.adapters.AddGiftCardAdapter
import app.model4.GiftCardCredentials
import app.model4.MutationResultStatus
import app.model4.PaymentsTokenOnboardingResponseCode

class EnrollGiftCardMutation(
  val cardCredentials: GiftCardCredentials
) : com.apollographql.apollo3.api.Mutation<EnrollGiftCardMutation.Data> {
  /**
   * Fixed operation identifier, returned unchanged; nothing here derives it from document() or
   * name().
   */
  override fun id(): String = "0e2d41a2affeb4e44e4876c62594fae86b367bcf80c2fbc5dd223d721e3510ac"
  
  override fun name(): String = "EnrollGiftCard"
  
  // Operation document
  override fun document(): String =
      "mutation EnrollGiftCard(\$cardCredentials: GiftCardCredentials!) { paymentsAddGiftCard(giftCardCredentials: \$cardCredentials, channel: ANDROID) { card { cardId cardNumber } onboardingResponseCode status } }"

  // Response adapter
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Response parsing is handed to AddGiftCardAdapter, whose output must fit the selection in
   * document(): card with cardId and cardNumber, then onboardingResponseCode and status.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<EnrollGiftCardMutation.Data> = AddGiftCardAdapter.obj(false)

  // Writes the operation variables
  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // The name must equal the variable declared in document() ($cardCredentials) and is written
    // before its value, so the writer emits a name-value pair inside the variables object.
    writer.name("cardCredentials")
    CardAdapter.obj(false).toJson(writer, customScalarAdapters, cardCredentials)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is EnrollGiftCardMutation) {
      return false
    }
    if (this.cardCredentials != other.cardCredentials) {
      return false
    }
    return true
  }

  /**
   * Matches equals, which compares only cardCredentials, so that property alone feeds the hash.
   */
  override fun hashCode(): Int = this.cardCredentials.hashCode()

  override fun toString(): String = "EnrollGiftCardMutation(cardCredentials=${this.cardCredentials})"

  /**
   * Result of paymentsAddGiftCard; card may be null, while the constructor requires
   * onboardingResponseCode and status to be set.
   */
  class PaymentsAddGiftCard(
    val card: Card?,
    val onboardingResponseCode: PaymentsTokenOnboardingResponseCode,
    val status: MutationResultStatus
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PaymentsAddGiftCard) {
        return false
      }
      if (this.card != other.card) {
        return false
      }
      if (this.onboardingResponseCode != other.onboardingResponseCode) {
        return false
      }
      if (this.status != other.status) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      // card is nullable, and Kotlin's hashCode on a null reference gives 0, so a missing card
      // still hashes: the result is then 31 * (31 * 0 + codeHash) + statusHash.
      var result = this.card.hashCode()
      result = 31 * result + this.onboardingResponseCode.hashCode()
      result = 31 * result + this.status.hashCode()
      return result
    }
    
    override fun toString(): String =
        "PaymentsAddGiftCard(card=${this.card}, onboardingResponseCode=${this.onboardingResponseCode}, status=${this.status})"
  }

  class Card(
    val cardId: String,
    val cardNumber: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Card) {
        return false
      }
      if (this.cardId != other.cardId) {
        return false
      }
      if (this.cardNumber != other.cardNumber) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.cardId.hashCode()
      // A null cardNumber contributes 0; e.g. a cardId hash of 5 with a null number gives 31 * 5 +
      // 0 = 155.
      result = 31 * result + (this.cardNumber?.hashCode() ?: 0)
      return result
    }
    
    override fun toString(): String =
        "Card(cardId=${this.cardId}, cardNumber=${this.cardNumber})"
  }

  class Data(
    val paymentsAddGiftCard: PaymentsAddGiftCard
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (this.paymentsAddGiftCard != other.paymentsAddGiftCard) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int = this.paymentsAddGiftCard.hashCode()
    
    override fun toString(): String = "Data(paymentsAddGiftCard=${this.paymentsAddGiftCard})"
  }

}
