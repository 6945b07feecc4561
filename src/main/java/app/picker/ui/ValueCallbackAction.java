/*
 * Forwards a captured value to a one-argument callback, typed and wrapped according to kind, then
 * returns Unit.
 */
package app.picker.ui;

import app.goal.ui.BannerClick;
import app.picker.model.NutritionTagViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object value;

    /**
     * Arguments come as kind, value, callback, while the fields store callback before value.
     */
    public ValueCallbackAction(int i, Object obj, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the value as a DietType; any other kind wraps it as a String in an
        // OnPromotionBannerClick.
        switch (kind) {
            case 0:
                // The value must be a DietType here, or the cast throws ClassCastException before
                // the callback runs.
                this.callback.invoke((NutritionTagViewData.DietType) value);
                return Unit.INSTANCE;
            default:
                // A null value passes the String cast and is wrapped unchanged.
                this.callback.invoke(new BannerClick.OnPromotionBannerClick((String) value));
                return Unit.INSTANCE;
        }
    }
}
