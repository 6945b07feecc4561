package app.cooking.overview

import app.home.Destination

/**
 * Retry from the lane always routes to login, whatever failed.
 */
class RetryAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, flags, ownerClass, receiver, name, signatures),
    Function0<Unit> {
    override fun invoke(): Unit =
        with(this.b as CookingOverviewViewModel) {
            eventChannel.post(Destination.Login)
        }
}
