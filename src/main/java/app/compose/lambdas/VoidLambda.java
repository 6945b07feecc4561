/*
 * A no-argument action that works by $type. Type 0 calls a Function1 with a RecipesLaneState, type
 * 1 removes a ListLoadListener from a ShoppingListHolder, and any other value calls a Function1
 * with a MissingBonusProductListItem.
 */
package app.compose.lambdas;

import app.home.lanes.RecipesLaneState;
import list.item.MissingBonusProductListItem;
import app.list2.ListLoadListener;
import app.list2.ShoppingListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoidLambda implements Function0 {
    public final int $type;
    public final Object target;
    public final Object argument;

    public VoidLambda(int type, Object target, Object argument) {
        this.$type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.$type) {
            case 0:
                ((Function1) this.target).invoke((RecipesLaneState) this.argument);
                return Unit.INSTANCE;
            case 1:
                ((ShoppingListHolder) this.target).removeListener((ListLoadListener) this.argument);
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((MissingBonusProductListItem) this.argument);
                return Unit.INSTANCE;
        }
    }
}
