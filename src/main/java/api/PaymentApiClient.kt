package api

/** The handscanner's payment calls, with the session they are made in. */
class PaymentApiClient(
    val service: PaymentService,
    private val sessionIdProvider: () -> String,
) {
    fun sessionId(): String = sessionIdProvider()
}
