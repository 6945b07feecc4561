/*
 * Records every argument of one FormTextField call, including two changed words and a defaults
 * word, so that the field can be composed again from a Composer alone. invoke converts both
 * changed words through updateChangedFlags but sets the low bit only on the first. The defaults
 * word is passed untouched. All other values go out in the same order the constructor received
 * them.
 */
package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnobex.ZalbeBexMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import q0.o0_2;

public final class ProductDetailsLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final String value;
    public final ZalbeBexMarker marker;
    public final String placeholder;
    public final androidx.compose.ui.unit.Dp format;
    public final o0_2 options;
    public final int maxLength;
    public final Function1 onValueChange;
    public final Integer errorRes;
    public final Function2 trailingContent;
    public final Function1 onFocusChange;
    public final Function0 onDone;
    public final boolean enabled;
    public final boolean readOnly;
    public final String errorText;
    public final Function1 onError;
    public final int changed;
    /**
     * A second changed word, kept because FormTextField takes two. Unlike changed, it gets no low
     * bit in invoke.
     */
    public final int changed1;
    /**
     * Forwarded to FormTextField as stored, with no conversion.
     */
    public final int defaults;

    public ProductDetailsLambda(androidx.compose.ui.Modifier modifier, String label, String value, ZalbeBexMarker marker,
            String placeholder, androidx.compose.ui.unit.Dp format, o0_2 options, int maxLength, Function1 onValueChange,
            Integer errorRes, Function2 trailingContent, Function1 onFocusChange, Function0 onDone, boolean enabled,
            boolean readOnly, String errorText, Function1 onError, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.marker = marker;
        this.placeholder = placeholder;
        this.format = format;
        this.options = options;
        this.maxLength = maxLength;
        this.onValueChange = onValueChange;
        this.errorRes = errorRes;
        this.trailingContent = trailingContent;
        this.onFocusChange = onFocusChange;
        this.onDone = onDone;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.errorText = errorText;
        this.onError = onError;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // changed1 is converted without the OR. For example, a stored 6 is converted as 6, while a
        // changed of 6 is converted as 7.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // label and value are both Strings, as are placeholder and errorText. Swapping any of them
        // still compiles but shows the wrong text, so keep the order exactly as it is.
        FormTextFieldKt.FormTextField(modifier, label, this.value, marker, placeholder, format, options, maxLength,
                onValueChange, errorRes, trailingContent, onFocusChange, onDone, enabled, this.readOnly, errorText,
                onError, composer, changedFlags, changedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
