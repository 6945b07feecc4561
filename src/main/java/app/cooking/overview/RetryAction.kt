/*
 * Zero-argument action that posts Destination.Login on the receiving CookingOverviewViewModel's
 * eventChannel; it reads and tracks nothing else.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.home.Destination

class RetryAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function0<Unit> {
    /**
     * The receiver is cast on each call, so a receiver of another type throws ClassCastException
     * here.
     */
    override fun invoke(): Unit =
        with(receiver as CookingOverviewViewModel) {
            eventChannel.post(Destination.Login)
        }
}
