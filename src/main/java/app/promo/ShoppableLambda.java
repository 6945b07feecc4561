/*
 * Click handler whose kind picks what reaches the captured callback. Kind 0 passes the captured
 * recipe data itself; any other kind passes the shoppable ListItem taken from the captured list
 * item's product.
 */
package app.promo;

import app.listing.ListItem;
import app.recipe2.RecipeModelViewData;
import app.ui.viewdata2.DefaultListItemViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShoppableLambda implements Function0 {
    public final int kind;
    public final Object argument;
    public final Function1 callback;

    /**
     * Here kind is the first parameter, unlike the other kind-switched lambdas, where it follows
     * the captured object.
     */
    public ShoppableLambda(int i, Object obj, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke((RecipeModelViewData) this.argument);
                return Unit.INSTANCE;
            default:
                ListItem listItem = ((DefaultListItemViewData) this.argument).product.getShoppable();
                this.callback.invoke(listItem);
                return Unit.INSTANCE;
        }
    }
}
