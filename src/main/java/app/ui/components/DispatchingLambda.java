/*
 * Function0 that picks its behaviour from kind. Kinds 0 and 1 call the target as a Function1, with
 * an empty String or with true. Any other kind reads a required item_id from a SavedStateHandle
 * and returns it as a long.
 */
package app.ui.components;

import androidx.lifecycle.SavedStateHandle;
import app.helpers.SavedStateHandleExtensions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class DispatchingLambda implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchingLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // The target's runtime type must match kind; a mismatch throws ClassCastException when
        // invoke runs, not at construction.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke("");
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(Boolean.valueOf(true));
                return Unit.INSTANCE;
            default:
                SavedStateHandle savedState = (SavedStateHandle) this.target;
                Number itemId = (Number) SavedStateHandleExtensions.getRequired(savedState, "item_id");

                return itemId.longValue();
        }
    }
}
