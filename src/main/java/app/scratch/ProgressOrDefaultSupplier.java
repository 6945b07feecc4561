/*
 * Runs one of three actions on a single untyped source, chosen by the mode fixed at construction.
 * The source's runtime type must match the mode, or invoke throws ClassCastException.
 */
package app.scratch;

import app.progress.ProgressSource;
import app.settings.SnackbarData;
import app.settings.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Reads the progress or current snackbar from the source, or reports false to the callback, depending on the mode.
public final class ProgressOrDefaultSupplier implements Function0 {

    public final int switchValue;

    public final Object source;

    /**
     * Takes the source first and the mode second. The fields are assigned in the other order, with
     * no effect.
     */
    public ProgressOrDefaultSupplier(Object source, int switchValue) {
        this. switchValue = switchValue;
        this. source = source;
    }

    @Override
    public final Object invoke() {
        switch(this. switchValue) {
        case 0:
            return ((ProgressSource)this.source).getProgress();
        case 1:
            return (SnackbarData) ((SnackbarHostState)this.source).currentSnackbar.getValue();
        default:

            Function1 function1 = (Function1) this.source;
            // Any mode other than 0 or 1 treats the source as a callback, passes it false and
            // returns Unit, not a value read from the source.
            Boolean valueOf = false;
            function1.invoke(valueOf);
            return Unit.INSTANCE;
        }
    }
}
