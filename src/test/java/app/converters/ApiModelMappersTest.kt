/*
 * Checks that a failed payment mutation maps to an ERROR delivery status that keeps its id and has
 * one operation per source operation, in order. A known error code becomes its enum value, an
 * unknown code is kept inside Unknown, and an operation without an error gets a null reason.
 */
package app.converters

import app.ixnobex.Operation
import app.ixnobex.PaymentMutation
import app.model4.PaymentMutationStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.model.DeliveryInfo
import payment.model.PaymentFailureReason

class ApiModelMappersTest {
    @Test
    fun failedMutationKeepsItsOperationsWithTheirReasons() {
        val mutation = PaymentMutation(
            "m1",
            PaymentMutationStatus.FAILED,
            listOf(
                PaymentMutation.Operation("PaymentMutationOperation", Operation("t1", "o1", Operation.Error("LOW_FUNDS"))),
                PaymentMutation.Operation("PaymentMutationOperation", Operation("t2", "o2", Operation.Error("SOMETHING_NEW"))),
                PaymentMutation.Operation("PaymentMutationOperation", Operation("t3", "o3", null)),
            ),
        )

        val info = ApiModelMappers.toPaymentStatus(mutation)

        assertEquals("m1", info.mutationId)
        assertEquals(DeliveryInfo.Status.ERROR, info.status)
        assertEquals(
            listOf(PaymentFailureReason.LowFunds.LOW_FUNDS, PaymentFailureReason.Unknown("SOMETHING_NEW"), null),
            info.operations.map { it.reason },
        )
    }
}
