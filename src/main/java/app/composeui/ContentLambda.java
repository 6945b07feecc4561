/*
 * Holds the arguments of one renderFormField call so that Compose can run that call again from a
 * Composer alone. The constructor stores the arguments. invoke receives a Composer and an Integer
 * and forwards every stored argument unchanged. Only the changed word is adjusted first.
 */
package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnobex.ZalbeBexFormDropdownViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ZalbeBexFormDropdownViewData viewData;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Function1 onSelect;
    public final Function2 labelContent;
    public final Function1 onDismiss;
    public final Function0 onClick;
    public final Function1 onError;
    /**
     * The caller's changed-flag word. invoke sets its low bit and converts it before passing it
     * on.
     */
    public final int changed;

    public ContentLambda(androidx.compose.ui.Modifier modifier, ZalbeBexFormDropdownViewData viewData, boolean enabled,
            Function1 onValueChange, Function1 onSelect, Function2 labelContent, Function1 onDismiss,
            Function0 onClick, Function1 onError, int changed) {
        this.modifier = modifier;
        this.viewData = viewData;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.labelContent = labelContent;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.onError = onError;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Compose reads bit 0 of a changed word as a force flag, so the replayed call is forced.
        // For example, a stored 6 (0b110) is converted as 7 (0b111).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 onClick = this.onClick;
        Function1 onError = this.onError;
        // The last int argument is the constant 0, not a stored field; only the single changed
        // word captured here is forwarded.
        FormFieldComposables.renderFormField(modifier, viewData, this.enabled, onValueChange, onSelect, labelContent,
                onDismiss, onClick, onError, composer, changedFlags, 0);
        // Unit.INSTANCE is the void result that the Function2 interface requires.
        return Unit.INSTANCE;
    }
}
