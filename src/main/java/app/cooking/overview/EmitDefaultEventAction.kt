/*
 * Function reference bound to a CookingOverviewViewModel; invoking it with no arguments posts
 * Destination.Close to that view model's event channel and does nothing else.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.home.Destination

public class EmitDefaultEventAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Unit> {
    /**
     * The receiver is cast without a check, so a reference bound to any other type throws
     * ClassCastException here.
     */
    override fun invoke() {
        (this.receiver as CookingOverviewViewModel).eventChannel.post(Destination.Close)
    }
}
