/*
 * Holds the result of a payment mutation: its id, its status and its list of operations, with
 * value equality over all fields. Each nested Operation pairs a __typename with the operation data
 * that OperationWrapperAdapter reads.
 */
package app.ixnobex

import app.model4.PaymentMutationStatus

public class PaymentMutation(
  public val mutationId: String,
  public val status: PaymentMutationStatus,
  public val operations: List<Operation>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentMutation) return false
    if (mutationId != other.mutationId) return false
    if (status != other.status) return false
    // List equality compares elements in order using Operation.equals, so the same operations in
    // another order are unequal.
    if (operations != other.operations) return false

    return true
  }

  override fun hashCode(): Int {
    var result = mutationId.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + operations.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("PaymentMutation(")
    append("mutationId=$mutationId, ")
    append("status=$status, ")
    append("operations=$operations")
    append(")")
  }

  /**
   * The property type is written as app.ixnobex.Operation because inside this class the bare name
   * Operation refers to the nested class itself.
   */
  public class Operation(
    public val __typename: String,
    public val operation: app.ixnobex.Operation,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Operation) return false
      if (__typename != other.__typename) return false
      if (operation != other.operation) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + operation.hashCode()
      return result
    }

    override fun toString(): String = "Operation(__typename=$__typename, operation=$operation)"
  }
}
