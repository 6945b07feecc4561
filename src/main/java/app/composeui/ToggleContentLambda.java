/*
 * Holds the arguments of one FieldContent call and replays that call with a Composer. The argument
 * order differs from ContentLambda's call to renderFormField: here onValueChange comes third and
 * enabled seventh. Moving code between the two classes therefore needs care with positions.
 */
package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnobex.ZalbeBexFormDropdownViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ZalbeBexFormDropdownViewData viewData;
    public final Function1 onValueChange;
    public final Function2 labelContent;
    public final Function1 onSelect;
    public final Function0 onClick;
    public final boolean enabled;
    public final Function1 onError;
    /**
     * The caller's changed word. invoke sets bit 0 on it and converts it before forwarding.
     */
    public final int changed;

    public ToggleContentLambda(androidx.compose.ui.Modifier modifier, ZalbeBexFormDropdownViewData viewData,
            Function1 onValueChange, Function2 labelContent, Function1 onSelect, Function0 onClick, boolean enabled,
            Function1 onError, int changed) {
        this.modifier = modifier;
        this.viewData = viewData;
        this.onValueChange = onValueChange;
        this.labelContent = labelContent;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onError = onError;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored 0b100 is converted as 0b101.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean enabled = this.enabled;
        Function1 onError = this.onError;
        // FieldContent takes a single changed word and no trailing int, unlike renderFormField.
        FormFieldComposables2Kt.FieldContent(modifier, viewData, this.onValueChange, labelContent, onSelect, onClick,
                enabled, onError, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
