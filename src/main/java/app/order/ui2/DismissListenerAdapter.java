/*
 * Adapts a Function0 to a dialog dismiss listener: each dismissal invokes it, ignoring the dialog
 * argument and discarding the return value.
 */
package app.order.ui2;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissListenerAdapter implements DialogInterface.OnDismissListener {
    public final Function0 action;

    public DismissListenerAdapter(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.action.invoke();
    }
}
