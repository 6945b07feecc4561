/*
 * Decides whether the delete-order mutation succeeded: true only when there are no GraphQL errors
 * and the returned status is SUCCESS; PARTIAL, FAILED and an unrecognised status all count as
 * failure.
 */
package order.graphql

import com.apollographql.apollo3.api.Error
import app.graphql3.DeleteOrderMutation
import app.model4.MutationResultStatus

internal class SuccessCheckLambda : (DeleteOrderMutation.Data, List<Error>) -> Boolean {

    override fun invoke(
        data: DeleteOrderMutation.Data,
        errors: List<Error>
    ): Boolean =
        errors.isEmpty() &&
            when (data.orderDelete.status) {
                MutationResultStatus.SUCCESS -> true
                MutationResultStatus.PARTIAL -> false
                MutationResultStatus.FAILED -> false
                MutationResultStatus.UNKNOWN__ -> false
            }
}
