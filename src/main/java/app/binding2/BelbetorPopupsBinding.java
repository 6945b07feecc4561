package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import nl.ah.appie.belbetor.popups.views.AppItemPopupView;
import nl.ah.appie.belbetor.popups.views.CardPopupView;
import nl.ah.appie.belbetor.popups.views.DepositReceiptPopupView;
import nl.ah.appie.belbetor.popups.views.LansazaItemPopupView;

public final class BelbetorPopupsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AppItemPopupView appItemPopup;
    @NonNull
    public final CardPopupView cardPopup;
    @NonNull
    public final DepositReceiptPopupView depositReceiptPopup;
    @NonNull
    public final View footerView;
    @NonNull
    public final LansazaItemPopupView lansazaItemPopup;

    /**
     * The constructor order (card, deposit, lansaza, footer, app item) differs from the field
     * declaration order, so callers must follow the constructor.
     */
    public BelbetorPopupsBinding(@NonNull View rootView, @NonNull CardPopupView cardPopup, @NonNull DepositReceiptPopupView depositReceiptPopup, @NonNull LansazaItemPopupView lansazaItemPopup, @NonNull View footerView, @NonNull AppItemPopupView appItemPopup) {
        this.rootView = rootView;
        this.cardPopup = cardPopup;
        this.depositReceiptPopup = depositReceiptPopup;
        this.lansazaItemPopup = lansazaItemPopup;
        this.footerView = footerView;
        this.appItemPopup = appItemPopup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is a plain View that holds all four popups and the footer.
        return this.rootView;
    }
}
