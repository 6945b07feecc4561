/*
 * Describes a GraphQL query without variables that fetches a stamp balance: point counts, three
 * money amounts and a set of constants made up of a price and two booklet targets.
 * PurchaseStampBalanceAdapter parses the response into Data. The tree under Data mirrors the
 * nesting in document(): PurchaseStampBalance holds Points, Money and Constants. Each money leaf
 * is a separate class that carries __typename plus the BalanceData fragment (amount and
 * formatted). Every class compares field by field and combines field hashes with the factor 31,
 * while the query itself equals any other instance because it has no variables.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.ixnobex.BalanceData
import app.graphql.adapters.PurchaseStampBalanceAdapter

class PurchaseStampBalanceQuery : com.apollographql.apollo3.api.Query<PurchaseStampBalanceQuery.Data> {
  /**
   * Fixed operation identifier, returned unchanged; nothing here derives it from document().
   */
  override fun id(): String = "921b01cc3c5027375903555bbdc1b467db6ec473378a035f1cc37d68f602a78a"
  
  override fun name(): String = "PurchaseStampBalance"
  
  // Operation document
  override fun document(): String =
      "query PurchaseStampBalance { purchaseStampBalance { points { totalPoints currentBookletPoints fullBooklets } money { invested { __typename ...BalanceData } interest { __typename ...BalanceData } payout { __typename ...BalanceData } } constants { price { __typename ...BalanceData } partialBookletTarget { points interest { __typename ...BalanceData } } fullBookletTarget { points interest { __typename ...BalanceData } } } } }  fragment BalanceData on Money { amount formatted }"

  // Response adapter
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parsing is handed to PurchaseStampBalanceAdapter, whose output must build the nested classes
   * below in the shape that document() selects.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<PurchaseStampBalanceQuery.Data> = PurchaseStampBalanceAdapter.obj(false)

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // This query has no variables
  }

  /**
   * Leaf for money.interest. Interest, Interest1 and Interest2 have identical fields but are
   * separate types, one for each place document() selects interest: under money, under
   * partialBookletTarget and under fullBookletTarget.
   */
  class Interest(
    val typename: String,
    val balanceData: BalanceData
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      // The is check is per class, so an Interest never equals an Interest1 or an Interest2, even
      // when typename and balanceData match.
      if (other !is Interest) {
        return false
      }
      if (this.typename != other.typename) {
        return false
      }
      if (this.balanceData != other.balanceData) {
        return false
      }
      return true
    }
    
    /**
     * Combines typename, then balanceData: e.g. hashes 7 and 2 give 31 * 7 + 2 = 219; each
     * two-field leaf below uses the same scheme.
     */
    override fun hashCode(): Int {
      var result = this.typename.hashCode()
      result = 31 * result + this.balanceData.hashCode()
      return result
    }
    
    /**
     * The label prints __typename, the GraphQL field name, rather than the Kotlin property name
     * typename.
     */
    override fun toString(): String = "Interest(__typename=${this.typename}, balanceData=${this.balanceData})"
  }

  /**
   * Leaf for partialBookletTarget.interest, shaped like Interest.
   */
  class Interest1(
    val typename: String,
    val balanceData: BalanceData
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Interest1) {
        return false
      }
      if (this.typename != other.typename) {
        return false
      }
      if (this.balanceData != other.balanceData) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.typename.hashCode()
      result = 31 * result + this.balanceData.hashCode()
      return result
    }
    
    override fun toString(): String = "Interest1(__typename=${this.typename}, balanceData=${this.balanceData})"
  }

  /**
   * Leaf for fullBookletTarget.interest.
   */
  class Interest2(
    val typename: String,
    val balanceData: BalanceData
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Interest2) {
        return false
      }
      if (this.typename != other.typename) {
        return false
      }
      if (this.balanceData != other.balanceData) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.typename.hashCode()
      result = 31 * result + this.balanceData.hashCode()
      return result
    }
    
    override fun toString(): String = "Interest2(__typename=${this.typename}, balanceData=${this.balanceData})"
  }

  /**
   * Leaf for money.invested: the __typename of the Money object plus its BalanceData fields.
   */
  class Invested(
    val typename: String,
    val balanceData: BalanceData
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Invested) {
        return false
      }
      if (this.typename != other.typename) {
        return false
      }
      if (this.balanceData != other.balanceData) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.typename.hashCode()
      result = 31 * result + this.balanceData.hashCode()
      return result
    }
    
    override fun toString(): String = "Invested(__typename=${this.typename}, balanceData=${this.balanceData})"
  }

  /**
   * Leaf for constants.price.
   */
  class Price(
    val typename: String,
    val balanceData: BalanceData
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Price) {
        return false
      }
      if (this.typename != other.typename) {
        return false
      }
      if (this.balanceData != other.balanceData) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.typename.hashCode()
      result = 31 * result + this.balanceData.hashCode()
      return result
    }
    
    override fun toString(): String = "Price(__typename=${this.typename}, balanceData=${this.balanceData})"
  }

  /**
   * Target under constants: a point count and the interest amount that goes with it.
   */
  class PartialBookletTarget(
    val points: Int,
    val interest: Interest1
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PartialBookletTarget) {
        return false
      }
      if (this.points != other.points) {
        return false
      }
      if (this.interest != other.interest) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      // Starts from points directly, because an Int hashes to its own value: points 20 with an
      // interest hash of 4 give 31 * 20 + 4 = 624.
      var result = this.points
      result = 31 * result + this.interest.hashCode()
      return result
    }
    
    override fun toString(): String =
        "PartialBookletTarget(points=${this.points}, interest=${this.interest})"
  }

  /**
   * Same shape as PartialBookletTarget but holds Interest2, so the two target types never equal
   * each other.
   */
  class FullBookletTarget(
    val points: Int,
    val interest: Interest2
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is FullBookletTarget) {
        return false
      }
      if (this.points != other.points) {
        return false
      }
      if (this.interest != other.interest) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.points
      result = 31 * result + this.interest.hashCode()
      return result
    }
    
    override fun toString(): String = "FullBookletTarget(points=${this.points}, interest=${this.interest})"
  }

  /**
   * Leaf for money.payout.
   */
  class Payout(
    val typename: String,
    val balanceData: BalanceData
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Payout) {
        return false
      }
      if (this.typename != other.typename) {
        return false
      }
      if (this.balanceData != other.balanceData) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.typename.hashCode()
      result = 31 * result + this.balanceData.hashCode()
      return result
    }
    
    override fun toString(): String = "Payout(__typename=${this.typename}, balanceData=${this.balanceData})"
  }

  /**
   * Counts selected under points; all three are non-null Ints in this class.
   */
  class Points(
    val totalPoints: Int,
    val currentBookletPoints: Int,
    val fullBooklets: Int
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Points) {
        return false
      }
      if (this.totalPoints != other.totalPoints) {
        return false
      }
      if (this.currentBookletPoints != other.currentBookletPoints) {
        return false
      }
      if (this.fullBooklets != other.fullBooklets) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      // Each count is added as is; e.g. 10, 3 and 1 give 10, then 31 * 10 + 3 = 313, then 31 * 313
      // + 1 = 9704. Large values overflow Int and wrap silently, and the hash stays consistent.
      var result = this.totalPoints
      result = 31 * result + this.currentBookletPoints
      result = 31 * result + this.fullBooklets
      return result
    }
    
    override fun toString(): String =
        "Points(totalPoints=${this.totalPoints}, currentBookletPoints=${this.currentBookletPoints}, fullBooklets=${this.fullBooklets})"
  }

  /**
   * Groups the values under constants: the price and both booklet targets.
   */
  class Constants(
    val price: Price,
    val partialBookletTarget: PartialBookletTarget,
    val fullBookletTarget: FullBookletTarget
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Constants) {
        return false
      }
      if (this.price != other.price) {
        return false
      }
      if (this.partialBookletTarget != other.partialBookletTarget) {
        return false
      }
      if (this.fullBookletTarget != other.fullBookletTarget) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.price.hashCode()
      result = 31 * result + this.partialBookletTarget.hashCode()
      result = 31 * result + this.fullBookletTarget.hashCode()
      return result
    }
    
    override fun toString(): String =
        "Constants(price=${this.price}, partialBookletTarget=${this.partialBookletTarget}, fullBookletTarget=${this.fullBookletTarget})"
  }

  /**
   * The three amounts under money. Each has its own leaf type, so passing one in another's place
   * fails to compile.
   */
  class Money(
    val invested: Invested,
    val interest: Interest,
    val payout: Payout
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Money) {
        return false
      }
      if (this.invested != other.invested) {
        return false
      }
      if (this.interest != other.interest) {
        return false
      }
      if (this.payout != other.payout) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.invested.hashCode()
      result = 31 * result + this.interest.hashCode()
      result = 31 * result + this.payout.hashCode()
      return result
    }
    
    override fun toString(): String =
        "Money(invested=${this.invested}, interest=${this.interest}, payout=${this.payout})"
  }

  /**
   * Root object of the result, matching purchaseStampBalance in document().
   */
  class PurchaseStampBalance(
    val points: Points,
    val money: Money,
    val constants: Constants
  ) {
    /**
     * Compares points, money and constants in order and returns false at the first difference;
     * each nested equals does the same, down to BalanceData's equals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PurchaseStampBalance) {
        return false
      }
      if (this.points != other.points) {
        return false
      }
      if (this.money != other.money) {
        return false
      }
      if (this.constants != other.constants) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = this.points.hashCode()
      result = 31 * result + this.money.hashCode()
      result = 31 * result + this.constants.hashCode()
      return result
    }
    
    override fun toString(): String =
        "PurchaseStampBalance(points=${this.points}, money=${this.money}, constants=${this.constants})"
  }

  /**
   * purchaseStampBalance is non-nullable, so a Data cannot be built without a balance.
   */
  class Data(
    val purchaseStampBalance: PurchaseStampBalance
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (this.purchaseStampBalance != other.purchaseStampBalance) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int = this.purchaseStampBalance.hashCode()
    
    override fun toString(): String = "Data(purchaseStampBalance=${this.purchaseStampBalance})"
  }

  /**
   * No variables, so any two PurchaseStampBalanceQuery objects are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == PurchaseStampBalanceQuery::class

  /**
   * A single hash for the class, consistent with equals.
   */
  override fun hashCode(): Int = PurchaseStampBalanceQuery::class.hashCode()
}
