/*
 * Callback taking a Composer and an Integer that redraws one ingredient field through
 * IngredientFields.IngredientField. It passes the captured modifier, the enabled, selected,
 * required, read-only, error and visible switches, the label and hint texts, the line limit and
 * keyboard type, and the value and focus handlers. Everything is a final field set at
 * construction, so each invocation passes the same inputs and only the composer and flag words
 * change.
 */
package app.recipe.builder;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public ToggleLambda(Modifier modifier, boolean isEnabled, boolean isSelected, boolean isRequired, boolean isReadOnly, String label, String hint, boolean isError, int maxLines, Function1 onValueChange, Function1 onFocusChange, int keyboardType, boolean isVisible, int flags, int flags2) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isRequired = isRequired;
        this.isReadOnly = isReadOnly;
        this.label = label;
        this.hint = hint;
        this.isError = isError;
        this.maxLines = maxLines;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.keyboardType = keyboardType;
        this.isVisible = isVisible;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Only the first flag word has bit 0 set; flags2 goes through updateChangedFlags as
        // captured, so captured values of 0 and 0 enter as 1 and 0.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        // Six boolean parameters and two Function1 parameters share types, so a reordering would
        // compile yet pass values to the wrong parameters.
        IngredientFields.IngredientField(modifier, isEnabled, isSelected, isRequired, isReadOnly, label, hint, isError, maxLines, onValueChange, onFocusChange, keyboardType, isVisible, composer, updatedFlags, updatedFlags2);

        return Unit.INSTANCE;
    }

    public final Modifier modifier;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isRequired;
    public final boolean isReadOnly;
    public final String label;
    public final String hint;
    public final boolean isError;
    public final int maxLines;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final int keyboardType;
    public final boolean isVisible;
    public final int flags;
    public final int flags2;
}
