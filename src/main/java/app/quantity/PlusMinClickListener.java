/*
 * Handles a click on a PlusMinView. It first visits each registered listener, then prepares the
 * view and sets it to the expanded state.
 */
package app.quantity;

import android.view.View;

import java.util.Iterator;

import nl.ah.appie.component.quantity.PlusMinView;

/**
 * Prepares and expands the view on click.
 */
public final class PlusMinClickListener implements View.OnClickListener {
    public final PlusMinView view;

    public PlusMinClickListener(PlusMinView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PlusMinView view = this.view;
        com.dynatrace.android.callback.Callback.onClick_ENTER(v);
        // The try/finally pairs every ENTER call with an EXIT call, even when prepare or
        // setExpansionState throws.
        try {
            Iterator<PlusMinView.ChangeListener> listeners = view.listeners.iterator();
            while (listeners.hasNext()) {
                PlusMinView.ChangeListener listener = listeners.next();
                listener.getClass();
            }
            view.prepare();
            view.setExpansionState(PlusMinView.ExpansionState.EXPANDED);
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }
}
