/*
 * Binds the five popup views of a merge layout to typed fields, with the popups container itself
 * as the root. inflate merges the layout into the given parent and hands that same parent to bind.
 * bind looks up each child by id, throws one NullPointerException if any of them is absent, and
 * only then builds the binding. The constructor checks nothing and simply stores what it is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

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
        return this.rootView;
    }

    /**
     * Inflates the merge layout into the given popups view, which is also the binding's root.
     */
    @NonNull
    public static BelbetorPopupsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, the inflated views are attached to it at once, which a merge
        // layout needs. The view this call returns is not used, because bind searches the parent
        // itself.
        inflater.inflate(R.layout.belbetor_popups, parent);
        return bind(parent);
    }

    @NonNull
    public static BelbetorPopupsBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches below rootView, not rootView itself. It gives
        // null when no view with the id is found there.
        CardPopupView cardPopup = ViewBindings.findChildViewById(rootView, R.id.card_popup);
        DepositReceiptPopupView depositReceiptPopup = ViewBindings.findChildViewById(rootView, R.id.deposit_receipt_popup);
        LansazaItemPopupView lansazaItemPopup = ViewBindings.findChildViewById(rootView, R.id.lansaza_item_popup);
        View footerView = ViewBindings.findChildViewById(rootView, R.id.footer_view);
        AppItemPopupView appItemPopup = ViewBindings.findChildViewById(rootView, R.id.app_item_popup);
        // This is one combined check, so the message does not say which of the five views is
        // absent, unlike LinearIconBinding.bind.
        if (cardPopup == null || depositReceiptPopup == null || lansazaItemPopup == null || footerView == null || appItemPopup == null) {
            throw new NullPointerException("Missing required view in layout/belbetor_popups.xml");
        }
        // This is reached only when all five lookups succeeded, so every field of the new binding
        // is non-null.
        return new BelbetorPopupsBinding(rootView, cardPopup, depositReceiptPopup, lansazaItemPopup, footerView, appItemPopup);
    }
}
