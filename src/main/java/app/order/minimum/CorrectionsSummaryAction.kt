/*
 * Fetches the order corrections summary directly from the GraphQL datasource.
 */
package app.order.minimum

class CorrectionsSummaryAction(private val repository: CorrectionsRepository) {
    suspend operator fun invoke() =
        repository.graphQlOrdersDatasource.getOrderCorrectionsSummary()
}
