/*
 * Click listener that calls onSecondClick on the held ReceiptView's ClickListener, if one is set,
 * wrapped in Callback.onClick_ENTER and onClick_EXIT.
 */
package app.welvenia.handlers;

import android.view.View;

import com.dynatrace.android.callback.Callback;

import nl.ah.appie.welvenia.presentation.detail.ReceiptView;

public final class ReceiptViewClickListener implements View.OnClickListener {

    public final ReceiptView view;

    public ReceiptViewClickListener(ReceiptView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The field shadows the parameter: the clicked view goes only to Callback, while the held
        // ReceiptView supplies the listener.
        ReceiptView receiptView = this.view;
        int id2 = ReceiptView.DEFAULT_STATE;
        Callback.onClick_ENTER(view);
        try {
            ReceiptView.ClickListener clickListener = receiptView.getClickListener();
            if (clickListener != null) {
                clickListener.onSecondClick();
            }
            Callback.onClick_EXIT();
        } catch (Throwable t) {
            Callback.onClick_EXIT();
            throw t;
        }
    }
}
