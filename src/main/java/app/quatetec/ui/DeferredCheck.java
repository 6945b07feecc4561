/*
 * A zero-argument function whose work depends on kind. Kind 0 checks whether two IntState values
 * plus a fixed margin of 334 stay below a third. Any other kind forwards an item position and its
 * product view data to the delegate's onChooseAlternativeClicked callback. The three Object fields
 * are cast per kind, so the caller must pass objects that match the chosen kind.
 */
package app.quatetec.ui;

import app.model.basket.ProductCardViewData;
import app.orderui.ProductItem;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate;

import androidx.compose.runtime.IntState;

public final class DeferredCheck implements Function0 {
    public final int kind;

    public final Object source;
    public final Object other;
    public final Object limit;

    public DeferredCheck(Object mutableState1, int kind, Object mutableState2, Object mutableState3) {
        this.kind = kind;
        this.source = mutableState1;
        this.other = mutableState2;
        this.limit = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    int first = ((IntState)this.source).getIntValue();
                    int sum = first + ((IntState)this.other).getIntValue();
                    // Strict less-than: with source 100, other 200 and limit 634, the test is 634
                    // < 634, which is false; a limit of 635 gives true.
                    boolean fits = sum + 334 < ((IntState)this.limit).getIntValue();
                    return Boolean.valueOf(fits);
                }
            default:
                {
                    // Every kind other than 0 lands here, not just 1.
                    Function2<ItemRelativePosition, ProductCardViewData, Unit> function2 = ((OrderProductCardAdapterDelegate)this.source).onChooseAlternativeClicked;
                    ItemRelativePosition relativePosition = (ItemRelativePosition)this.other;
                    ProductCardViewData viewData = ((ProductItem)this.limit).viewData;
                    function2.invoke(relativePosition, viewData);
                    return Unit.INSTANCE;
                }
        }
    }
}
