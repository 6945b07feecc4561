/*
 * Reads the customer's debit type with a GraphQL query that takes no variables. The response is
 * parsed by CustomerAdapter into Data, which holds an optional Customer with a required debitType.
 */
package app.checkout5

import app.checkout.graphql.CustomerAdapter
import app.model4.DebitType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class CheckoutDebitTypeQuery : Query<CheckoutDebitTypeQuery.Data> {
  
  override fun id(): String = "f8bb7de17431e05a5a6d5021b2c01a1d0af95e3ce640a680cc23c1287b296f78"
  
  override fun name(): String = "CheckoutDebitType"
  
  override fun document(): String =
      "query CheckoutDebitType { customer { debitType } }"
  
  /**
   * Left empty because the query has no variables to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }
  
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parses the customer object of the response into Data.
   */
  override fun adapter(): Adapter<Data> = CustomerAdapter.obj(false)
  
  /**
   * Equality depends only on the class, and null gives false, so any two instances are equal.
   */
  override fun equals(other: Any?): Boolean = other?.javaClass == CheckoutDebitTypeQuery::class.java
  
  /**
   * Hashing the class keeps the hash consistent with equals: every instance returns the same
   * value.
   */
  override fun hashCode(): Int = CheckoutDebitTypeQuery::class.hashCode()
  
  class Data(
    val customer: Customer?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (customer != other.customer) return false
      return true
    }
    
    // A null customer hashes to 0.
    override fun hashCode(): Int = customer.hashCode()
    
    override fun toString(): String = "Data(customer=${customer})"
  }
  
  class Customer(
    val debitType: DebitType,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Customer) return false
      if (debitType != other.debitType) return false
      return true
    }
    
    override fun hashCode(): Int = debitType.hashCode()
    
    override fun toString(): String = "Customer(debitType=${debitType})"
  }
}
