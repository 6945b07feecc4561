/*
 * Click listener that passes the stored view model and card type to the static
 * WelveNiaDetailViewModel.onCardTypeClick, wrapped in the Callback enter and exit hooks for the
 * clicked view.
 */
package app.quatetec.tracking;

import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class TracedClickListener implements View.OnClickListener {
    public final WelveNiaDetailViewModel target;
    public final CardType handler;

    public TracedClickListener(WelveNiaDetailViewModel welveNiaDetailViewModel, CardType cardTypeVar) {
        this.target = welveNiaDetailViewModel;
        this.handler = cardTypeVar;
    }

    @Override
    public final void onClick(View view) {
        WelveNiaDetailViewModel target = this.target;
        CardType handler = this.handler;
        Callback.onClick_ENTER(view);
        try {
            WelveNiaDetailViewModel.onCardTypeClick(target, handler);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
