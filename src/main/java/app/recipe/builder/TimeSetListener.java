/*
 * Time-set listener that first records in hasTimeBeenSet that a time was chosen, then passes the
 * hour and minute to onTimeSelected as boxed Integers.
 */
package app.recipe.builder;

import androidx.compose.runtime.MutableState;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.functions.Function2;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public TimeSetListener(Function2 onTimeSelected, MutableState hasTimeBeenSet) {
        this.onTimeSelected = onTimeSelected;
        this.hasTimeBeenSet = hasTimeBeenSet;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Boolean isSet = true;

        // The flag is set before the callback runs, so a DialogDismissListener sharing this state
        // skips its onDismiss call when the dialog is dismissed afterwards.
        hasTimeBeenSet.setValue(isSet);

        Integer hour = hourOfDay;
        Integer minuteValue = minute;

        onTimeSelected.invoke(hour, minuteValue);
    }

    public final Function2 onTimeSelected;
    public final MutableState hasTimeBeenSet;
}
