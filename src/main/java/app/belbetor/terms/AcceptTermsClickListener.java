/*
 * Click handler for the terms screen: each click takes the activity's lazily obtained
 * TripViewModel, records acceptance through its trip repository, then emits Unit on acceptedEvent,
 * all between Callback.onClick_ENTER and onClick_EXIT.
 */
package app.belbetor.terms;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import kotlin.Unit;

import nl.ah.appie.belbetor.terms.TermsAndConditionsActivity;

public final class AcceptTermsClickListener implements View.OnClickListener {
    public final TermsAndConditionsActivity activity;

    public AcceptTermsClickListener(TermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TermsAndConditionsActivity termsAndConditionsActivity = activity;
        int requestCode = TermsAndConditionsActivity.REQUEST_CODE;
        Callback.onClick_ENTER(view);
        // The finally block runs onClick_EXIT even when acceptTerms or emit throws, so every ENTER
        // gets its EXIT; the event is emitted only after acceptTerms returns normally.
        try {
            TripViewModel viewModel = termsAndConditionsActivity.viewModelLazy.getValue();
            viewModel.tripRepository.acceptTerms();
            viewModel.acceptedEvent.emit(Unit.INSTANCE);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
