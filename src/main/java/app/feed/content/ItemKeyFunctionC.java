/*
 * Same mapping as ItemKeyFunctionA: the long from RegistrarHelper.toLongValue on scope becomes a
 * new k0.b_2.
 */
package app.feed.content;

import app.components.RegistrarHelper;
import kotlin.jvm.functions.Function1;

public final class ItemKeyFunctionC implements Function1 {
    @Override
    public final Object invoke(final Object scope) {
        final long longValue = RegistrarHelper.toLongValue((k0.u_2) scope, "$this$item");
        return new k0.b_2(longValue);
    }
}
