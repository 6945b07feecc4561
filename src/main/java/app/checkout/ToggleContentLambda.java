/*
 * Repeats a CheckoutSectionsKt.SubmitButton call with a captured click callback, a UiText state
 * and an enabled flag whenever it is invoked with a Composer and an Integer.
 */
package app.checkout;

import app.label.text.UiText;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {
    public final Function0 onClick;
    public final UiText state;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    public ToggleContentLambda(Function0 function0, UiText uiText, boolean z, int i, int i2) {
        this.onClick = function0;
        this.state = uiText;
        this.enabled = z;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags gains bit 0 and goes through updateChangedFlags, while extraFlags is passed on
        // exactly as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CheckoutSectionsKt.SubmitButton(this.onClick, this.state, this.enabled, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
