/*
 * Wraps a Float callback so focus is cleared, without forcing, before onChange sees the value; the
 * value is forwarded unchanged and Unit is returned.
 */
package app.filter.ui;

import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatChangeHandler implements Function1 {
    public final FocusManager owner;
    public final Function1 onChange;

    public FloatChangeHandler(FocusManager owner, Function1 onChange) {
        this.owner = owner;
        this.onChange = onChange;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ((Float) value).getClass();
        this.owner.clearFocus(false);
        this.onChange.invoke(value);
        return Unit.INSTANCE;
    }
}
