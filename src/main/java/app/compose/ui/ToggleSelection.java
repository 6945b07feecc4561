/*
 * Click handler that toggles which option id is held in a shared MutableState and reports new
 * selections. The state holds either null or the id of the selected option, and every
 * ToggleSelection built over the same state reads and writes it.
 */
package app.compose.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import options.Option;

public final class ToggleSelection implements Function0 {
    public final int $currentOptionId;
    public final Function1 $onSelected;
    public final Option $option;
    public final MutableState $selectedState;

    public ToggleSelection(int currentOptionId, Function1 onSelected, Option option, MutableState selectedState) {
        this.$currentOptionId = currentOptionId;
        this.$onSelected = onSelected;
        this.$option = option;
        this.$selectedState = selectedState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = 0;
        MutableState selectedState = this.$selectedState;
        Integer selected = (Integer) selectedState.getValue();
        int optionId = this.$currentOptionId;
        // For example, if the state holds 3 and this option's id is 3, the state becomes null. If
        // it holds null or 5, it becomes 3.
        if (selected != null && optionId == selected.intValue()) {
            i = 1;
        }
        // tapping the selected option clears the selection
        selectedState.setValue(i != 0 ? null : Integer.valueOf(optionId));
        // Only a new selection is reported, using the option's value. Clearing is silent, and a
        // null callback is skipped.
        if (i == 0) {
            Function1 onSelected = this.$onSelected;
            if (onSelected != null) {
                onSelected.invoke(this.$option.value);
            }
        }
        return Unit.INSTANCE;
    }
}
