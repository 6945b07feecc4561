/*
 * Defines a GraphQL query with no variables that fetches a subscription premium savings summary:
 * two String fields, seven money values each given as a Double amount plus a formatted string, and
 * four Int counters. The Apollo runtime sends document(), writes no variables, and parses the
 * reply through PremiumSavingsAdapter into SubscriptionPremiumSavingsData, which wraps one
 * SubscriptionPremiumSavings holding the seven amount objects. The seven amount classes share one
 * shape and one equality rule, comparing the Double with compareTo and the text with ==. Because
 * the query object carries no state, all its instances compare equal.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.PremiumSavingsAdapter
import com.apollographql.apollo3.api.obj

class SubscriptionPremiumSavingsQuery : com.apollographql.apollo3.api.Query<SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData> {

  /**
   * Fixed operation identifier returned as a literal; it is not derived from document() at run
   * time, so changing the query text does not change it.
   */
  override fun id(): String {
    return "d24c16ddd586b4297ee2e6bf65f94881f86c8532649c49547e759753ccb5698d"
  }

  override fun name(): String {
    return "SubscriptionPremiumSavings"
  }

  override fun document(): String {
    // Every field selected here has a matching constructor parameter in the classes below, and
    // each money field selects both amount and formatted; adding or removing a field means
    // changing the class and the adapter together.
    return "query SubscriptionPremiumSavings { subscriptionPremiumSavings { subscriptionStartDate lastUpdated bioDiscountAmount { amount formatted } terraDiscountAmount { amount formatted } quateVelDiscountAmount { amount formatted } quateVelDiscountPremiumExclusiveAmount { amount formatted } additionalFendatiaObtained additionalDorviRelObtained addtionalDorviRelPurchaseAmount { amount formatted } additionalDorviRelInterest { amount formatted } additionalSavingsStampsObtained totalSavedAmount { amount formatted } totalAdditionalStamps } }"
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): com.apollographql.apollo3.api.Adapter<SubscriptionPremiumSavingsData>
      = PremiumSavingsAdapter.obj(false)

  /**
   * Left empty because document() declares no variables; adding one there means writing it here as
   * well, as the mutation class does for its arguments.
   */
  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, ) {
    // The query takes no variables.
  }

  /**
   * Wraps the single root field; equals and hashCode delegate to the contained
   * SubscriptionPremiumSavings.
   */
  class SubscriptionPremiumSavingsData(
    val subscriptionPremiumSavings: SubscriptionPremiumSavings
  ) : com.apollographql.apollo3.api.Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriptionPremiumSavingsData) return false

      if (this.subscriptionPremiumSavings != other.subscriptionPremiumSavings) return false

      return true
    }

    override fun hashCode() = run {
      var result = subscriptionPremiumSavings.hashCode()
      result
    }

    override fun toString() =
        "Data(subscriptionPremiumSavings=" +
            "$subscriptionPremiumSavings" +
            ")"
  }

  /**
   * All fields are non-null, so a response missing any of them, or carrying null for one, cannot
   * be represented by this class. The misspelt addtionalDorviRelPurchaseAmount must stay as
   * written because it mirrors the field name in the query document.
   */
  class SubscriptionPremiumSavings(
    val subscriptionStartDate: String,
    val lastUpdated: String,
    val bioDiscountAmount: BioDiscountAmount,
    val terraDiscountAmount: TerraDiscountAmount,
    val quateVelDiscountAmount: QuateVelDiscountAmount,
    val quateVelDiscountPremiumExclusiveAmount: QuateVelDiscountPremiumExclusiveAmount,
    val additionalFendatiaObtained: Int,
    val additionalDorviRelObtained: Int,
    val addtionalDorviRelPurchaseAmount: AddtionalDorviRelPurchaseAmount,
    val additionalDorviRelInterest: AdditionalDorviRelInterest,
    val additionalSavingsStampsObtained: Int,
    val totalSavedAmount: TotalSavedAmount,
    val totalAdditionalStamps: Int
  ) {
    /**
     * Compares all thirteen fields in declaration order and returns at the first difference; the
     * money objects are compared through their own equals, which use compareTo on the Double.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriptionPremiumSavings) return false

      if (this.subscriptionStartDate != other.subscriptionStartDate) return false
      if (this.lastUpdated != other.lastUpdated) return false
      if (this.bioDiscountAmount != other.bioDiscountAmount) return false
      if (this.terraDiscountAmount != other.terraDiscountAmount) return false
      if (this.quateVelDiscountAmount != other.quateVelDiscountAmount) return false
      if (this.quateVelDiscountPremiumExclusiveAmount !=
          other.quateVelDiscountPremiumExclusiveAmount) return false
      if (this.additionalFendatiaObtained != other.additionalFendatiaObtained) return false
      if (this.additionalDorviRelObtained != other.additionalDorviRelObtained) return false
      if (this.addtionalDorviRelPurchaseAmount !=
          other.addtionalDorviRelPurchaseAmount) return false
      if (this.additionalDorviRelInterest != other.additionalDorviRelInterest) return false
      if (this.additionalSavingsStampsObtained != other.additionalSavingsStampsObtained) return false
      if (this.totalSavedAmount != other.totalSavedAmount) return false
      if (this.totalAdditionalStamps != other.totalAdditionalStamps) return false

      return true
    }

    /**
     * Folds the same thirteen fields with the multiply-by-31 scheme; every field is non-null, so
     * no null case arises, and the list must stay in step with equals so that equal objects hash
     * alike.
     */
    override fun hashCode() = run {
      var result = subscriptionStartDate.hashCode()
      result = 31 * result + lastUpdated.hashCode()
      result = 31 * result + bioDiscountAmount.hashCode()
      result = 31 * result + terraDiscountAmount.hashCode()
      result = 31 * result + quateVelDiscountAmount.hashCode()
      result = 31 * result + quateVelDiscountPremiumExclusiveAmount.hashCode()
      result = 31 * result + additionalFendatiaObtained.hashCode()
      result = 31 * result + additionalDorviRelObtained.hashCode()
      result = 31 * result + addtionalDorviRelPurchaseAmount.hashCode()
      result = 31 * result + additionalDorviRelInterest.hashCode()
      result = 31 * result + additionalSavingsStampsObtained.hashCode()
      result = 31 * result + totalSavedAmount.hashCode()
      result = 31 * result + totalAdditionalStamps.hashCode()
      result
    }

    override fun toString() =
        "SubscriptionPremiumSavings(subscriptionStartDate=" +
            "$subscriptionStartDate" +
            ", lastUpdated=" +
            "$lastUpdated" +
            ", bioDiscountAmount=" +
            "$bioDiscountAmount" +
            ", terraDiscountAmount=" +
            "$terraDiscountAmount" +
            ", quateVelDiscountAmount=" +
            "$quateVelDiscountAmount" +
            ", quateVelDiscountPremiumExclusiveAmount=" +
            "$quateVelDiscountPremiumExclusiveAmount" +
            ", additionalFendatiaObtained=" +
            "$additionalFendatiaObtained" +
            ", additionalDorviRelObtained=" +
            "$additionalDorviRelObtained" +
            ", addtionalDorviRelPurchaseAmount=" +
            "$addtionalDorviRelPurchaseAmount" +
            ", additionalDorviRelInterest=" +
            "$additionalDorviRelInterest" +
            ", additionalSavingsStampsObtained=" +
            "$additionalSavingsStampsObtained" +
            ", totalSavedAmount=" +
            "$totalSavedAmount" +
            ", totalAdditionalStamps=" +
            "$totalAdditionalStamps" +
            ")"
  }

  /**
   * One money value: amount is the number and formatted is the text sent alongside it; the two are
   * stored independently and nothing here checks that they agree.
   */
  class BioDiscountAmount(
    val amount: Double,
    val formatted: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BioDiscountAmount) return false

      // compareTo is used instead of == so that equality matches Double.hashCode: NaN equals NaN,
      // while 0.0 and -0.0 differ because 0.0.compareTo(-0.0) is 1.
      if (this.amount.compareTo(other.amount) != 0) return false
      if (this.formatted != other.formatted) return false

      return true
    }

    override fun hashCode() = run {
      // Example: amount 0.0 has hashCode 0, so the result is just formatted.hashCode().
      var result = amount.hashCode()
      result = 31 * result + formatted.hashCode()
      result
    }

    override fun toString() =
        "BioDiscountAmount(amount=" +
            "$amount" +
            ", formatted=" +
            "$formatted" +
            ")"
  }

  /**
   * Same shape and equality rule as BioDiscountAmount, but the type check means a
   * TerraDiscountAmount never equals a BioDiscountAmount holding the same numbers and text.
   */
  class TerraDiscountAmount(
    val amount: Double,
    val formatted: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TerraDiscountAmount) return false

      // Uses the same compareTo rule as BioDiscountAmount, so NaN amounts match and signed zeros
      // do not.
      if (this.amount.compareTo(other.amount) != 0) return false
      if (this.formatted != other.formatted) return false

      return true
    }

    override fun hashCode() = run {
      var result = amount.hashCode()
      result = 31 * result + formatted.hashCode()
      result
    }

    override fun toString() =
        "TerraDiscountAmount(amount=" +
            "$amount" +
            ", formatted=" +
            "$formatted" +
            ")"
  }

  /**
   * Same two-field shape as the other amount classes, holding the quateVelDiscountAmount
   * selection.
   */
  class QuateVelDiscountAmount(
    val amount: Double,
    val formatted: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is QuateVelDiscountAmount) return false

      if (this.amount.compareTo(other.amount) != 0) return false
      if (this.formatted != other.formatted) return false

      return true
    }

    override fun hashCode() = run {
      var result = amount.hashCode()
      result = 31 * result + formatted.hashCode()
      result
    }

    override fun toString() =
        "QuateVelDiscountAmount(amount=" +
            "$amount" +
            ", formatted=" +
            "$formatted" +
            ")"
  }

  /**
   * Same two-field shape, holding the quateVelDiscountPremiumExclusiveAmount selection; it is a
   * distinct type from QuateVelDiscountAmount, so equal values in both still compare unequal.
   */
  class QuateVelDiscountPremiumExclusiveAmount(
    val amount: Double,
    val formatted: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is QuateVelDiscountPremiumExclusiveAmount) return false

      if (this.amount.compareTo(other.amount) != 0) return false
      if (this.formatted != other.formatted) return false

      return true
    }

    override fun hashCode() = run {
      var result = amount.hashCode()
      result = 31 * result + formatted.hashCode()
      result
    }

    override fun toString() =
        "QuateVelDiscountPremiumExclusiveAmount(amount=" +
            "$amount" +
            ", formatted=" +
            "$formatted" +
            ")"
  }

  /**
   * Holds the addtionalDorviRelPurchaseAmount selection, with its class name spelled the same way
   * as the field.
   */
  class AddtionalDorviRelPurchaseAmount(
    val amount: Double,
    val formatted: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AddtionalDorviRelPurchaseAmount) return false

      if (this.amount.compareTo(other.amount) != 0) return false
      if (this.formatted != other.formatted) return false

      return true
    }

    override fun hashCode() = run {
      var result = amount.hashCode()
      result = 31 * result + formatted.hashCode()
      result
    }

    override fun toString() =
        "AddtionalDorviRelPurchaseAmount(amount=" +
            "$amount" +
            ", formatted=" +
            "$formatted" +
            ")"
  }

  /**
   * Holds the additionalDorviRelInterest selection with the same amount and formatted pair.
   */
  class AdditionalDorviRelInterest(
    val amount: Double,
    val formatted: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AdditionalDorviRelInterest) return false

      if (this.amount.compareTo(other.amount) != 0) return false
      if (this.formatted != other.formatted) return false

      return true
    }

    override fun hashCode() = run {
      var result = amount.hashCode()
      result = 31 * result + formatted.hashCode()
      result
    }

    override fun toString() =
        "AdditionalDorviRelInterest(amount=" +
            "$amount" +
            ", formatted=" +
            "$formatted" +
            ")"
  }

  /**
   * Holds the totalSavedAmount selection; as with the other amounts, nothing ties it
   * arithmetically to the other fields.
   */
  class TotalSavedAmount(
    val amount: Double,
    val formatted: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TotalSavedAmount) return false

      // A formatted text that differs only in presentation, such as different rounding, makes two
      // otherwise equal totals unequal.
      if (this.amount.compareTo(other.amount) != 0) return false
      if (this.formatted != other.formatted) return false

      return true
    }

    override fun hashCode() = run {
      var result = amount.hashCode()
      result = 31 * result + formatted.hashCode()
      result
    }

    override fun toString() =
        "TotalSavedAmount(amount=" +
            "$amount" +
            ", formatted=" +
            "$formatted" +
            ")"
  }

  /**
   * The query has no fields, so equality depends only on the runtime class: any two
   * SubscriptionPremiumSavingsQuery instances are equal, and null or an object of another class is
   * not.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null || other::class != this::class)
        return false
    return true
  }

  /**
   * Hashing the class object gives every instance the same value, which keeps hashCode consistent
   * with equals.
   */
  override fun hashCode() = this::class.hashCode()
}
