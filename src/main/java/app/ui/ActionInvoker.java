/*
 * Runs one of four small actions chosen by kind, and the return value depends on the kind: Unit, a
 * checkout state, a drawable or null. Kind 0 sets a MutableState to true. Kind 1 reads the
 * required CHECKOUT_STATE entry through SavedStateHandleExtensions.getRequired. Kind 2 resolves a
 * swipe background drawable. Any other kind sends a GarleTroBarClickEvent to a Function1.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.helpers.SavedStateHandleExtensions;

import app.resources.ColorResolver;

import app.belbetor.checkout.BelbetorCheckoutState;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.ui.events.ViewEvent;

import app.swipe.SwipeActionCallback;

public final class ActionInvoker implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object target;

    public ActionInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MutableState) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                return (BelbetorCheckoutState) SavedStateHandleExtensions.getRequired((h0_2) target, "CHECKOUT_STATE");
            case 2:
                Integer r = ((SwipeActionCallback) target).backgroundRes;
                // When there is no background resource, the action returns null and resolves
                // nothing. A resource that resolves to a null drawable throws
                // Resources.NotFoundException.
                if (r != null) {
                    Drawable b = ColorResolver.Companion.resolveDrawable(((SwipeActionCallback) target).context, r);
                    if (b == null) {
                        throw new Resources.NotFoundException();
                    }
                    return b;
                }
                return null;
            default:
                Function1 f = (Function1) target;

                f.invoke(ViewEvent.GarleTroBarClickEvent.INSTANCE);

                return Unit.INSTANCE;
        }
    }
}
