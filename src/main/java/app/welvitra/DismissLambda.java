/*
 * Runs one of two actions and returns Unit. Kind 0 invokes a stored callback, and any other kind
 * dismisses a RegionSelectionDialog.
 */
package app.welvitra;

import app.hilt.RegionSelectionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invokes a callback or dismisses a dialog, depending on kind.
 */
public final class DismissLambda implements Function0 {
    public final int kind;
    /**
     * Holds a Function0 for kind 0 and a RegionSelectionDialog for every other kind; a mismatch
     * makes the cast throw.
     */
    public final Object target;

    public DismissLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            }
            default: {
                RegionSelectionDialog dialog = (RegionSelectionDialog) target;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
