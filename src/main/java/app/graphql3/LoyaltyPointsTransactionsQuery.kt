/*
 * Describes the GraphQL query that reads one page of a loyalty program's point transactions. The
 * query object holds programId, the offset/limit page request and an optional key, writes them as
 * variables, and returns the query text, operation id and the response adapter. The parsed reply
 * becomes Data, which holds a LoyaltyPointsTransactions with the pagination the server echoes back
 * and the list of Transaction entries. All the response classes are value holders whose equals,
 * hashCode and toString cover every field.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.adapters.PageInputAdapter
import app.graphql.adapters.LoyaltyPointsAdapter
import app.model4.LoyaltyPointsTransactionType
import app.model4.OffsetLimitPagination

/**
 * programId and pagination are always sent, while key is sent only when it is wrapped in
 * Optional.Present.
 */
class LoyaltyPointsTransactionsQuery(
  public val programId: Int,
  public val pagination: OffsetLimitPagination,
  public val key: com.apollographql.apollo3.api.Optional<String?>
) : com.apollographql.apollo3.api.Query<LoyaltyPointsTransactionsQuery.Data> {
  /**
   * Constant identifier for this operation, kept apart from the text that document() returns.
   */
  public override fun id(): String =
      "647bd92ff98017f4b0e258c5c3003862628b70b85b67106c7b84c2030b8a79b3"

  public override fun name(): String = "LoyaltyPointsTransactions"

  // GraphQL document of the operation.
  public override fun document(): String =
      "query LoyaltyPointsTransactions(\$programId: Int!, \$pagination: OffsetLimitPagination!, \$key: String) { loyaltyPointsTransactions(programId: \$programId, pagination: \$pagination, key: \$key) { pagination { key limit offset } transactions { amount dateTime type } } }"

  // Response adapter for Data.
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * The response is read through LoyaltyPointsAdapter, wrapped with obj(false) so the reader is
   * not buffered.
   */
  public override fun adapter(): com.apollographql.apollo3.api.Adapter<LoyaltyPointsTransactionsQuery.Data> = LoyaltyPointsAdapter.obj(false)

  // Writes the operation variables; key only when present.
  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Unit {
    // The name/value pairs go out in this order, each name followed by exactly one value.
    writer.name("programId")
    IntAdapter.toJson(writer, customScalarAdapters, programId)
    writer.name("pagination")
    // The pagination input object is written through PageInputAdapter rather than being built
    // inline.
    PageInputAdapter.obj(false).toJson(writer, customScalarAdapters, pagination)
    // Optional.Absent drops the key variable entirely, while Present(null) writes "key": null
    // through NullableStringAdapter.
    if (key is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("key")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, key)
    }
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoyaltyPointsTransactionsQuery) return false
    if (programId != other.programId) return false
    if (pagination != other.pagination) return false
    if (key != other.key) return false
    return true
  }

  public override fun hashCode(): Int {
    // The Int programId seeds the hash directly; with programId 5, a pagination hash of 2 and a
    // key hash of 3 the result is (5*31+2)*31+3 = 4870.
    var result = programId
    result = result * 31 + pagination.hashCode()
    result = result * 31 + key.hashCode()
    return result
  }

  public override fun toString(): String =
      "LoyaltyPointsTransactionsQuery(programId=$programId, pagination=$pagination, key=$key)"

  /**
   * Unlike the other queries' nullable result, this field is non-null, so a Data always carries a
   * LoyaltyPointsTransactions.
   */
  public class Data(
    public val loyaltyPointsTransactions: LoyaltyPointsTransactions
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (loyaltyPointsTransactions != other.loyaltyPointsTransactions) return false
      return true
    }

    public override fun hashCode(): Int = loyaltyPointsTransactions.hashCode()

    public override fun toString(): String = "Data(loyaltyPointsTransactions=$loyaltyPointsTransactions)"
  }

  public class LoyaltyPointsTransactions(
    public val pagination: Pagination,
    transactions: ArrayList<Transaction>
  ) {
    /**
     * The constructor takes an ArrayList but exposes the same object under the read-only List
     * type; no copy is made, so mutations through the caller's reference remain visible.
     */
    public val transactions: List<Transaction> = transactions

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoyaltyPointsTransactions) return false
      if (pagination != other.pagination) return false
      if (transactions != other.transactions) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = pagination.hashCode()
      result = result * 31 + transactions.hashCode()
      return result
    }

    public override fun toString(): String =
        "LoyaltyPointsTransactions(pagination=$pagination, transactions=$transactions)"
  }

  /**
   * In the response, key is a non-null String, whereas the request's key variable is optional and
   * nullable.
   */
  public class Pagination(
    public val key: String,
    public val limit: Int,
    public val offset: Int
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Pagination) return false
      if (key != other.key) return false
      if (limit != other.limit) return false
      if (offset != other.offset) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = key.hashCode()
      result = result * 31 + limit
      result = result * 31 + offset
      return result
    }

    public override fun toString(): String = "Pagination(key=$key, limit=$limit, offset=$offset)"
  }

  /**
   * dateTime is typed Any, so equals and hashCode depend on whatever object the adapter produced
   * for it.
   */
  public class Transaction(
    public val amount: Int,
    public val dateTime: Any,
    public val type: LoyaltyPointsTransactionType
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Transaction) return false
      if (amount != other.amount) return false
      if (dateTime != other.dateTime) return false
      if (type != other.type) return false
      return true
    }

    /**
     * With an amount of 4, a dateTime hash of 1 and a type hash of 2, the result is (4*31+1)*31+2
     * = 3877.
     */
    public override fun hashCode(): Int {
      var result = amount
      result = result * 31 + dateTime.hashCode()
      result = result * 31 + type.hashCode()
      return result
    }

    public override fun toString(): String =
        "Transaction(amount=$amount, dateTime=$dateTime, type=$type)"
  }
}
