package app.dorvirel.redeem;

import android.view.View;

import a8.TraceSection;

/**
 * Shows the loading state on the redeem button and starts redemption, inside a trace section.
 */
public final class LoadingClickListener implements View.OnClickListener {
    public final LegacyDorviRelRedeemBottomSheet owner;

    public LoadingClickListener(LegacyDorviRelRedeemBottomSheet ownerVal) {
        this.owner = ownerVal;
    }

    @Override
    public final void onClick(View view) {
        LegacyDorviRelRedeemBottomSheet sheet = this.owner;
        LegacyDorviRelRedeemBottomSheet.Companion companion = LegacyDorviRelRedeemBottomSheet.Companion;
        // Every path out exits the section: the normal path and the catch, which rethrows.
        TraceSection.enter(view);
        try {
            // Loading is shown before redeem runs, so the button changes before any result
            // arrives.
            sheet.getBinding().redeemButton.setLoading(true);
            ((DorviRelRedeemViewModel) sheet.viewModel$delegate.getValue()).redeem();
            TraceSection.exit();
        } catch (Throwable e) {
            TraceSection.exit();
            throw e;
        }
    }
}
