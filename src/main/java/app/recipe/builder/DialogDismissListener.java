/*
 * Dismiss listener that calls onDismiss only when hasTimeBeenSet holds false, so a dialog closed
 * after a time was chosen does not also report a dismissal.
 */
package app.recipe.builder;

import androidx.compose.runtime.MutableState;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener(Function0 onDismiss, MutableState hasTimeBeenSet) {
        this.onDismiss = onDismiss;
        this.hasTimeBeenSet = hasTimeBeenSet;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Unboxing the state value throws NullPointerException if it holds null. TimeSetListener
        // sets this flag to true when both are given the same MutableState.
        if ((Boolean) hasTimeBeenSet.getValue()) {
            return;
        }

        onDismiss.invoke();
    }

    public final Function0 onDismiss;
    public final MutableState hasTimeBeenSet;
}
