/*
 * Enrolls debit cards for the member and folds every outcome into one Either. Restricted members,
 * already connected cards, rejections and repository errors all land on the Left as an
 * EnrollmentResult. Only a successful enrollment reaches the Right.
 */
package app.payment.checkout

import app.member.holder.GetMemberUseCase
import app.payments.data.PaymentRepository
import app.payments.domain.PaymentDataSource
import arrow.core.Either
import arrow.core.raise.either
import payment.model.EnrollmentResponse
import payment.model.EnrollmentResponseModel
import payment.model.EnrollmentResult
import payment.model.ReturnStatus

public class EnrollDctCardUseCase internal constructor(
    paymentRepository: PaymentRepository,
    private val getMemberUseCase: GetMemberUseCase,
) {
    /**
     * The field is typed as PaymentDataSource, so only that interface's members are reachable
     * here.
     */
    private val paymentRepository: PaymentDataSource = paymentRepository

    public suspend operator fun invoke(
        ibaRequest: List<String>,
        context: String?,
    ): Either<EnrollmentResult, EnrollmentResponseModel> = either {
        // This check runs before any network call, so a restricted member never reaches
        // enrollDctCard.
        if (getMemberUseCase.getMemberState().isRestricted) raise(EnrollmentResult.AnonymousUser)

        // A raise inside map leaves the whole either block at once, so a Failure never passes
        // through mapLeft; only a Left returned by the repository becomes Generic.
        paymentRepository.enrollDctCard(ibaRequest, context)
            .map { response ->
                when (response) {
                    is EnrollmentResponse.Failure ->
                        if (response.responseCode == ReturnStatus.ALREADY_CONNECTED) {
                            // ALREADY_CONNECTED is the only response code split out. Every other
                            // Failure code goes to Rejected, which carries the same three fields.
                            raise(EnrollmentResult.AlreadyConnected(response.externalTokenReference, response.pushAccountReceipt, response.enrollmentResult))
                        } else {
                            raise(EnrollmentResult.Rejected(response.externalTokenReference, response.pushAccountReceipt, response.enrollmentResult))
                        }
                    is EnrollmentResponse.Success -> response.enrollment
                }
            }
            // The first requested entry is kept with the error for reporting.
            .mapLeft { EnrollmentResult.Generic(it, ibaRequest.firstOrNull()) }
            .bind()
    }
}
