/*
 * Callback taking a Composer and an Integer that redraws a header text field via
 * HeaderTextFields.HeaderTextField. It passes the captured modifier, title, value, hint, enabled
 * state, length limit and change handler.
 */
package app.recipe.builder;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeaderTextFieldLambda implements Function2 {
    public HeaderTextFieldLambda(Modifier modifier, String title, String value, String hint, boolean isEnabled, int maxLength, Function1 onValueChange, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.value = value;
        this.hint = hint;
        this.isEnabled = isEnabled;
        this.maxLength = maxLength;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Bit 0 is set before updateChangedFlags, so captured 2 enters as 3. The value string is a
        // final field, so changed text reaches the field only through a newly built instance.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        int maxLength = this.maxLength;
        Function1 onValueChange = this.onValueChange;

        // Title, value and hint are three String parameters in a row, so swapping them would
        // compile silently.
        HeaderTextFields.HeaderTextField(modifier, title, value, hint, isEnabled, maxLength, onValueChange, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public final Modifier modifier;
    public final String title;
    public final String value;
    public final String hint;
    public final boolean isEnabled;
    public final int maxLength;
    public final Function1 onValueChange;
    public final int flags;
}
