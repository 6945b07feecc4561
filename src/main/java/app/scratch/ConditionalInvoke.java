/*
 * Delays one of two calls until invoked. Kind 0 reads value as a ViewState and runs first when it
 * is an ErrorState, otherwise second. Any other kind calls the Function2 in value with first as an
 * ItemRelativePosition and second as a ProductCardViewData. Both paths return Unit.
 */
package app.scratch;

import app.belvatra.card.ViewState;
import app.model.basket.ProductCardViewData;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalInvoke implements Function0 {
    public final int kind;
    public final Object value;
    public final Object first;
    public final Object second;

    public ConditionalInvoke(Object value, int kind, Object first, Object second) {
        this.kind = kind;
        this.value = value;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A null value is not an ErrorState, so it runs second.
                if ((ViewState) value instanceof ViewState.ErrorState) {
                    ((Function0) first).invoke();
                } else {
                    ((Function0) second).invoke();
                }
                return Unit.INSTANCE;
            default:
                ((Function2) value).invoke((ItemRelativePosition) first, (ProductCardViewData) second);
                return Unit.INSTANCE;
        }
    }
}
