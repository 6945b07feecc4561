/*
 * Maps its argument, which must be a u_2, to a new b_2 built from the long that
 * RegistrarHelper.toLongValue derives from it.
 */
package app.offers.view;

import app.components.RegistrarHelper;

import k0.b_2;
import k0.u_2;

import kotlin.jvm.functions.Function1;

public final class ItemKeyMapper implements Function1 {
    public ItemKeyMapper() {
    }

    @Override
    public final Object invoke(Object o) {
        u_2 scopeObj = (u_2) o;
        long id = RegistrarHelper.toLongValue(scopeObj, "$this$item");
        return new b_2(id);
    }
}
