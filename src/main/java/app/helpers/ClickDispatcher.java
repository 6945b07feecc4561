/*
 * Click listener with two behaviours chosen by kind. Kind 0 passes the clicked view to a Function1
 * target, and any other kind hands a PlusMinView target to PlusMinView.handleClick. Both run
 * between Callback.onClick_ENTER and an onClick_EXIT in finally, so EXIT follows even a throwing
 * handler.
 */
package app.helpers;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.dynatrace.android.callback.Callback;
import nl.ah.appie.component.quantity.PlusMinView;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The cast comes before onClick_ENTER, so a mismatched target throws
                // ClassCastException without starting the callback pair.
                Function1 function1 = (Function1) obj;
                Callback.onClick_ENTER(view);
                try {
                    function1.invoke(view);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            default:
                PlusMinView plusMinView = (PlusMinView) obj;
                int stable = PlusMinView.$stable;
                Callback.onClick_ENTER(view);
                try {
                    PlusMinView.handleClick(plusMinView);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
        }
    }
}
