package app.payment.checkout

import app.graphql3.ConnectedDebitCardsQuery
import app.converters.DateTimeParser
import app.paging2.ResultListPagingFactory
import app.payments.data.DefaultPaymentRepository
import app.payments.data.PaymentRepository
import app.util.result.ApiError
import arrow.core.Either
import java.time.LocalDateTime
import payment.model.ConnectedCardModel

public class GetPaymentMethodsUseCase internal constructor(
    paymentRepository: PaymentRepository,
) {
    private val paymentRepository: PaymentRepository = paymentRepository

    /**
     * Casts the interface back to DefaultPaymentRepository to reach its GraphQL client; this throws
     * ClassCastException if another PaymentRepository is ever injected.
     */
    public suspend operator fun invoke(): Either<ApiError, List<ConnectedCardModel>> {
        val repository = paymentRepository as DefaultPaymentRepository
        return repository.graphQLClient.eitherOperationCall(
            // ItemListMapper's kind 1 (a merged class whose other kinds stay out), built in place: missing issuer and
            // alias become empty strings, a missing default flag means not selected, an unparseable creation date now.
            ResultListPagingFactory(ConnectedDebitCardsQuery(), { data, _ ->
                data.paymentsGetDCTCards.map {
                    ConnectedCardModel(
                        id = it.cardId,
                        issuerId = it.issuerId.orEmpty(),
                        cardArtId = it.cardArtId,
                        cardAlias = it.cardAlias.orEmpty(),
                        selected = it.default ?: false,
                        createdDate = (it.createdDate as? String)?.let { date -> DateTimeParser.parseLocalDateTime(date).getOrNull() }
                            ?: LocalDateTime.now(),
                    )
                }
            }, false, 0),
        )
    }
}
