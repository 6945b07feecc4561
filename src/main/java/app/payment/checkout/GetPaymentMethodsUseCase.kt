package app.payment.checkout

import app.graphql3.ConnectedDebitCardsQuery
import app.order.mapper.ItemListMapper
import app.paging2.ResultListPagingFactory
import app.payments.data.PaymentRepository
import app.payments.domain.PaymentDataSource
import app.util.result.ApiError
import arrow.core.Either
import payment.model.ConnectedCardModel

public class GetPaymentMethodsUseCase internal constructor(
    paymentRepository: PaymentRepository,
) {
    private val paymentRepository: PaymentDataSource = paymentRepository

    /**
     * Casts the interface back to PaymentRepository to reach its GraphQL client; this throws
     * ClassCastException if another PaymentDataSource is ever injected.
     */
    public suspend operator fun invoke(): Either<ApiError, List<ConnectedCardModel>> {
        val repository = paymentRepository as PaymentRepository
        return repository.graphQlClient.eitherQueryCall(
            ResultListPagingFactory(ConnectedDebitCardsQuery(), ItemListMapper(1), false),
        )
    }
}
