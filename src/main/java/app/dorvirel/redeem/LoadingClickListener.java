/*
 * Handles a click on the redeem sheet's retry button. It switches that button to its loading state
 * and asks the owning sheet to refresh the redeem code, with the Callback enter and exit hooks
 * wrapped around the work.
 */
package app.dorvirel.redeem;

import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class LoadingClickListener implements View.OnClickListener {
    public final LegacyDorviRelRedeemBottomSheetDialog owner;

    public LoadingClickListener(LegacyDorviRelRedeemBottomSheetDialog ownerVal) {
        this.owner = ownerVal;
    }

    @Override
    public final void onClick(View view) {
        LegacyDorviRelRedeemBottomSheetDialog sheet = this.owner;
        LegacyDorviRelRedeemBottomSheetDialog.Companion companion = LegacyDorviRelRedeemBottomSheetDialog.Companion;
        Callback.onClick_ENTER(view);
        try {
            sheet.getRedeemBinding().redeemCodeRetryButton.setLoading(true);
            sheet.refreshRedeemCode();
            // EXIT is called on both the normal path and the throwing path, so each ENTER stays
            // paired with one EXIT. The throwable is rethrown unchanged.
            Callback.onClick_EXIT();
        } catch (Throwable e) {
            Callback.onClick_EXIT();
            throw e;
        }
    }
}
