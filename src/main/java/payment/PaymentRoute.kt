package payment

/** The payment flow's route; [Source] names the screen the payment starts from. */
object PaymentRoute {

    enum class Source {
        PREMIUM_DETAIL
    }
}
