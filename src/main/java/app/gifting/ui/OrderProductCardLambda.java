/*
 * Click callback with two branches chosen by caseIndex. Case 0 reads an Integer from the
 * MutableState in holder at call time and passes the String item and that number to the captured
 * Function2. Any other index passes the item position and the holder's product view data to the
 * adapter delegate's onProductClicked.
 */
package app.gifting.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.model.basket.ProductCardViewData;
import app.orderui.ProductItem;
import app.swipe.ItemRelativePosition;

import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate;

public final class OrderProductCardLambda implements Function0 {
    public final int caseIndex;
    public final Object captured;
    public final Object item;
    public final Object holder;

    public OrderProductCardLambda(Object captured, int caseIndex, Object item, Object holder) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The state is read when the callback runs, not when it is built, so a change from
                // 2 to 3 beforehand reaches the callback as 3.
                int intValue = ((Number) ((MutableState) this.holder).getValue()).intValue();
                ((Function2) this.captured).invoke((String) this.item, Integer.valueOf(intValue));
                return Unit.INSTANCE;
            default:
                Function2 function2 = ((OrderProductCardAdapterDelegate) this.captured).onProductClicked;
                ProductCardViewData productCardViewData = ((ProductItem) this.holder).viewData;
                function2.invoke((ItemRelativePosition) this.item, productCardViewData);
                return Unit.INSTANCE;
        }
    }
}
