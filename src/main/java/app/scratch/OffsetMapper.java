/*
 * Converts a U0.d_2 into a new a0.q_2 built from U0.d_2.d and U0.d_2.e, each applied to the same
 * field a of the argument.
 */
package app.scratch;

import kotlin.jvm.functions.Function1;

public final class OffsetMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        U0.d_2 value = (U0.d_2) obj;
        return new a0.q_2(U0.d_2.d(value.a), U0.d_2.e(value.a));
    }
}
