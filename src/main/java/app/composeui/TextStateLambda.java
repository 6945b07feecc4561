package app.composeui;

import C0.n0_2;

import ixnobex.ZalbeBexFormDropdownViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Selection handler for a dropdown option. It records the value as selected, notifies onSelect,
 * then applies it to the field state.
 */
public final class TextStateLambda implements Function0 {
    public final String value;
    public final Function1 onSelect;
    public final String text;
    public final n0_2 selectedState;
    public final ZalbeBexFormDropdownViewData viewData;
    public final Function1 onValueChange;
    public final n0_2 textState;
    public final n0_2 errorState;

    public TextStateLambda(String value, Function1 onSelect, String text, n0_2 selectedState,
            ZalbeBexFormDropdownViewData viewData, Function1 onValueChange, n0_2 textState, n0_2 errorState) {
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
        // The order matters: selectedState is written before onSelect runs, so the callback
        // already sees the new selection.
        n0_2 selectedState = this.selectedState;
        String value = this.value;
        selectedState.setValue(value);
        onSelect.invoke(value);
        // The same value goes to onSelect and to applyFieldValue, along with the display text.
        FormFieldComposables2.applyFieldValue(viewData, onValueChange, textState, errorState, value, text);
        return Unit.INSTANCE;
    }
}
