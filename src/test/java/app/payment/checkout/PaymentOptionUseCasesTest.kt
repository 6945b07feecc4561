package app.payment.checkout

import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.payments.data.PaymentRepository
import app.util.result.ApiError
import arrow.core.Either
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.model.ErrorState
import payment.model.PaymentMethod
import payment.model.PaymentOption
import payment.model.PaymentOptionModel
import payment.model.PollError

/** The DCT and gift card options a signed-in member can pay with, as the payment options call answers them. */
class PaymentOptionUseCasesTest {
    /**
     * Starts as a signed-in member with an id; the second test replaces it with a default Member2,
     * which that test treats as signed out.
     */
    private val member = MutableStateFlow(Member2().copy(id = 1, isAnonymous = false))
    private val bank = PaymentOption("1", null, "Bank", "https://bank.example/pay", false, PaymentOption.Status.STABLE)
    /**
     * Read at call time by the fake repository, so a test can change the answer between
     * invocations.
     */
    private var options: Either<ApiError, List<PaymentOptionModel>> = Either.Right(emptyList())
    /**
     * The second test uses this count to show that the signed-out invocation made no repository
     * call.
     */
    private var calls = 0
    private val payments = Payments()
    /**
     * Both use cases share one fake repository and read the same member flow through separate
     * GetMemberUseCase instances.
     */
    private val dct = GetDctPaymentOptionUseCase(payments, GetMemberUseCase(Members(member)))
    private val giftCard = GetGiftCardPaymentOptionUseCase(payments, GetMemberUseCase(Members(member)))

    @Test
    fun `the DCT option is found among the member's options`() = runBlocking {
        val option = PaymentOptionModel(PaymentMethod.DCT, null, listOf(bank))
        // An IDEAL option comes first, so the result shows the DCT option is picked by its method,
        // not its position.
        options = Either.Right(listOf(PaymentOptionModel(PaymentMethod.IDEAL, null, listOf(bank)), option))
        assertEquals(Either.Right(option), dct())
    }

    @Test
    fun `a DCT option without issuers is unavailable and a signed-out member is not asked for`() = runBlocking {
        options = Either.Right(listOf(PaymentOptionModel(PaymentMethod.DCT, null, emptyList())))
        assertEquals(Either.Left(ErrorState.Unavailable), dct())
        member.value = Member2()
        // After sign-out the use case answers with a generic unknown error, and calls staying at 1
        // shows it never asked the repository.
        assertEquals(Either.Left(ErrorState.GenericError(ApiError.UnknownError)), dct())
        assertEquals(1, calls)
    }

    @Test
    fun `the gift card option, and a failed call as the generic poll error`() = runBlocking {
        val option = PaymentOptionModel(PaymentMethod.GIFT_CARD, null, listOf(bank))
        options = Either.Right(listOf(option))
        assertEquals(Either.Right(option), giftCard())
        // The repository's BackendIssue comes back as the generic PollError, so the ApiError
        // detail is not kept.
        options = Either.Left(ApiError.BackendIssue)
        assertEquals(Either.Left(PollError.GenericError), giftCard())
    }

    private inner class Payments : PaymentRepository {
        /**
         * also runs after options has been read, counting each call without changing the result.
         */
        override suspend fun getPaymentMethods() = options.also { calls++ }
        override suspend fun authorizePayment(paymentId: String, authorizationId: String, paymentChallengeResult: String) = TODO()
        override suspend fun pushAccountReceipts(pushAccountReceipts: List<String>, cardAlias: String?) = TODO()
        override suspend fun enrollDctCard(ibaRequest: List<String>, context: String?) = TODO()
        override suspend fun getPaymentAuthorizationStatus(paymentId: String, mutationId: String) = TODO()
        override suspend fun selectDebitCard(cardId: String) = TODO()
        override suspend fun updateDebitCardAlias(cardId: String, cardAlias: String) = TODO()
        override suspend fun deleteCard(cardId: String) = TODO()
    }

    private class Members(override val dataSource: MutableStateFlow<Member2>) : MembershipRepository {
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        /**
         * Answers from the same flow the dataSource property exposes, so both ways of reading the
         * member agree.
         */
        override suspend fun getCurrentMember() = dataSource.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }
}
