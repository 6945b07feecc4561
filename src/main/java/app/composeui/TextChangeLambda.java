/*
 * Handles choosing one dropdown value. It reports value to onSelect, then passes the view data,
 * onValueChange, both state holders, value and text to updateFieldSelection. The states are shared
 * MutableState references, so updateFieldSelection works on the same holders the caller reads.
 */
package app.composeui;

import androidx.compose.runtime.MutableState;

import ixnobex.ZalbeBexFormDropdownViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextChangeLambda implements Function0 {
    public final Function1 onSelect;
    public final String value;
    /**
     * The display text that goes only to updateFieldSelection; onSelect never sees it.
     */
    public final String text;
    public final ZalbeBexFormDropdownViewData viewData;
    public final Function1 onValueChange;
    public final MutableState textState;
    public final MutableState errorState;

    public TextChangeLambda(Function1 onSelect, String value, String text, ZalbeBexFormDropdownViewData viewData,
            Function1 onValueChange, MutableState textState, MutableState errorState) {
        this.onSelect = onSelect;
        this.value = value;
        this.text = text;
        this.viewData = viewData;
        this.onValueChange = onValueChange;
        this.textState = textState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        Function1 onSelect = this.onSelect;
        String value = this.value;
        // onSelect runs before updateFieldSelection updates the text and error states.
        onSelect.invoke(value);
        // value comes before text in this call. Both are Strings, so swapping them compiles but
        // mixes up the chosen value and its text.
        FormFieldComposables.updateFieldSelection(viewData, onValueChange, textState, errorState, value, text);
        return Unit.INSTANCE;
    }
}
