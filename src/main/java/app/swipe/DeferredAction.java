/*
 * Deferred zero-argument action whose kind picks the work. Kind 0 treats the target as a
 * SwipeActionCallback and loads its icon drawable. Any other kind treats the target as a
 * Function1, sends it the SearchBarClickEvent and returns Unit.
 */
package app.swipe;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import compat.ColorResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.ui.events.ViewEvent;

public final class DeferredAction implements Function0 {

    public final int kind;

    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SwipeActionCallback callback = (SwipeActionCallback) this.target;
                Integer num = callback.iconRes;
                // With no iconRes set, invoke returns null; a set id whose drawable comes back
                // null throws Resources.NotFoundException.
                if (num != null) {
                    Drawable drawable = ColorResolver.Compat.getDrawable(callback.context, num.intValue());
                    if (drawable == null) {
                        throw new Resources.NotFoundException();
                    }
                    return drawable;
                }
                return null;
            default:
                ((Function1) this.target).invoke(ViewEvent.SearchBarClickEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
