/*
 * Returns a value from source chosen by kind. Kind 0 yields whether a Function0's number is below
 * 0.3; any other kind yields a DontForgetLaneItem's view data.
 */
package app.checkout2;

import app.compose.recycler.ComposeItemAccess;
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {

    public final int kind;
    public final Object source;

    public ValueSupplier(Object function1, int selected) {
        this.kind = selected;
        source = function1;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // For example, 0.25 gives true and 0.3 gives false; the result is boxed to
                // Boolean.
                return ((Number) ((Function0) source).invoke()).floatValue() < 0.3F;
            default:
                return ((MyListListItems.DontForgetLaneItem) ((ComposeItemAccess) source).getItem()).getViewData();
        }
    }
}
