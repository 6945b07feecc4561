/*
 * Replays CheckoutSectionsKt.ActionButtonsSection with two captured UiText values, an enabled flag
 * and three no-argument callbacks whenever it is invoked with a Composer and an Integer. The
 * callbacks are passed in the same order they were given to the constructor. The callee matches
 * them by position, not by field name.
 */
package app.checkout;

import app.label.text.UiText;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualFieldContentLambda implements Function2 {
    public final UiText first;
    public final UiText second;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final int flags;

    public DualFieldContentLambda(UiText uiText, UiText uiText2, boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.first = uiText;
        this.second = uiText2;
        this.enabled = z;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDismiss = function03;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The single changed mask gets bit 0 set, then updateChangedFlags adjusts it before it is
        // handed on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CheckoutSectionsKt.ActionButtonsSection(this.first, this.second, this.enabled, this.onClick, this.onLongClick, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
