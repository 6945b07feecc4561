/*
 * Turns order validation query data into a model of the valid flag and the mapped errors, dropping
 * null errors, ignoring the list argument and refusing a failed result that gives no reason.
 */
package app.checkout.loading

import app.order.mapper2.toValidationModel
import app.checkout.payment.ValidateOrderModel
import app.checkout5.OrderValidationQuery
import kotlin.jvm.functions.Function2
import nl.ah.appie.util.model.MappingException

class OrderValidationMapper :
    Function2<OrderValidationQuery.Data, List<*>, ValidateOrderModel> {
    override fun invoke(data: OrderValidationQuery.Data, list: List<*>): ValidateOrderModel {
        val validate = data.checkoutValidateOrder
        val isValid = validate?.valid ?: false
        val models = validate?.errors?.mapNotNull {
            it?.checkoutErrorData?.toValidationModel()
        } ?: emptyList()

        // Example: valid false with errors [null] leaves models empty, so this throws.
        if (!isValid && models.isEmpty()) {
            throw MappingException(data)
        }

        return ValidateOrderModel(isValid, models)
    }
}
