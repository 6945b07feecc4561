/*
 * Click listener whose kind sets what the target is and what a click does. Kind 0 passes the
 * clicked view to a Function1, kind 1 refreshes a PlusMinView and may announce a value, and any
 * other kind invokes a Function0. Each branch runs its work between Callback.onClick_ENTER and an
 * onClick_EXIT in a finally block, so EXIT runs even when the work throws.
 */
package app.helpers;

import android.view.View;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.dynatrace.android.callback.Callback;
import nl.ah.appie.component.quantity.PlusMinView;
import nl.ah.appie.belbetor.popups.views.CardPopupView;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // Each branch casts the target before calling onClick_ENTER, so a wrong target type throws
        // ClassCastException before any callback starts.
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) obj;
                Callback.onClick_ENTER(view);
                try {
                    function1.invoke(view);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            case 1:
                PlusMinView plusMinView = (PlusMinView) obj;
                int stable = PlusMinView.$stable;
                Callback.onClick_ENTER(view);
                try {
                    // Collects the items' values in order and skips items whose value is null.
                    Iterable iterable = plusMinView.items;
                    ArrayList destination = new ArrayList();
                    for (PlusMinView.Item item : (Iterable<PlusMinView.Item>) iterable) {
                        Integer value = item.getValue();
                        if (value != null) {
                            destination.add(value);
                        }
                    }
                    // Announce the first available value when it differs from the current one.
                    Integer num = (Integer) CollectionsKt.firstOrNull(destination);
                    // Example: items valued null, 3 and 5 give [3, 5]. With currentValue 2 the
                    // view announces "3", and with currentValue 3 it announces nothing. No
                    // non-null values give null and no announcement.
                    if (num != null) {
                        int intValue = num.intValue();
                        if (intValue != plusMinView.currentValue) {
                            plusMinView.announceForAccessibility(String.valueOf(intValue));
                        }
                    }
                    // refresh runs whether or not an announcement was made.
                    plusMinView.refresh();
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            default:
                Function0 function0 = (Function0) obj;
                int initialState = CardPopupView.INITIAL_STATE;
                Callback.onClick_ENTER(view);
                try {
                    function0.invoke();
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
        }
    }
}
