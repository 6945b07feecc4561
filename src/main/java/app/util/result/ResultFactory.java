/*
 * Rethrows the failure held in a Kotlin Result value, and otherwise returns a new RaiseImpl.
 */
package app.util.result;

import kotlin.ResultKt;
import app.raise.RaiseImpl;

public final class ResultFactory {
    public static RaiseImpl create(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new RaiseImpl();
    }
}
