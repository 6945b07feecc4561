/*
 * Chooses a dropdown value in three steps. It stores the value in selectedState, reports it to
 * onSelect, then passes it with its text, the view data, onValueChange and the text and error
 * states to updateFieldSelection. TextChangeLambda performs the same last two steps without the
 * first one.
 */
package app.composeui;

import androidx.compose.runtime.MutableState;

import ixnobex.ZalbeBexFormDropdownViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextStateLambda implements Function0 {
    public final String value;
    public final Function1 onSelect;
    public final String text;
    /**
     * Holds the most recent choice. It is written on every invoke, even when the same value is
     * picked again.
     */
    public final MutableState selectedState;
    public final ZalbeBexFormDropdownViewData viewData;
    public final Function1 onValueChange;
    public final MutableState textState;
    public final MutableState errorState;

    public TextStateLambda(String value, Function1 onSelect, String text, MutableState selectedState,
            ZalbeBexFormDropdownViewData viewData, Function1 onValueChange, MutableState textState, MutableState errorState) {
        this.value = value;
        this.onSelect = onSelect;
        this.text = text;
        this.selectedState = selectedState;
        this.viewData = viewData;
        this.onValueChange = onValueChange;
        this.textState = textState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        MutableState selectedState = this.selectedState;
        String value = this.value;
        // selectedState is written before onSelect runs, so code that reads it from inside
        // onSelect already sees the new value.
        selectedState.setValue(value);
        onSelect.invoke(value);
        // The same value goes to onSelect and to updateFieldSelection, along with the display text.
        FormFieldComposables.updateFieldSelection(viewData, onValueChange, textState, errorState, value, text);
        return Unit.INSTANCE;
    }
}
