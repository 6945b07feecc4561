/*
 * Holds the views of one row of the self-scan list for the code that fills that row. Unlike the
 * other bindings here, it has no inflate or bind method. Whoever creates it must find every view
 * and pass all of them to the constructor. getRoot returns the plain View it was given, with no
 * cast.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout/belbetor_list_item.xml, with a View root: the views its callers read, found by id.
 */
public final class BelbetorListItemBinding implements ViewBinding {

    /**
     * Typed as View rather than as a layout class, so no cast is made and the row's root may be
     * any kind of view.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView depositText;

    @NonNull
    public final ImageView itemCheckmark;

    @NonNull
    public final TextView label35PercentDiscount;

    @NonNull
    public final TextView labelAktieDiscount;

    @NonNull
    public final TextView labelBonus;

    @NonNull
    public final TextView labelBraleVik;

    @NonNull
    public final TextView labelWastePercentDiscount;

    /**
     * The only container among the child fields; every other child is a text or an image.
     */
    @NonNull
    public final LinearLayout labels;

    @NonNull
    public final TextView missingBonus;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final FrameLayout pricefav;

    @NonNull
    public final TextView productInfo;

    @NonNull
    public final TextView productTitle;

    @NonNull
    public final TextView quantityText;

    public BelbetorListItemBinding(@NonNull View rootView, @NonNull TextView depositText, @NonNull ImageView itemCheckmark, @NonNull TextView label35PercentDiscount, @NonNull TextView labelAktieDiscount, @NonNull TextView labelBonus, @NonNull TextView labelBraleVik, @NonNull TextView labelWastePercentDiscount, @NonNull LinearLayout labels, @NonNull TextView missingBonus, @NonNull TextView priceText, @NonNull FrameLayout pricefav, @NonNull TextView productInfo, @NonNull TextView productTitle, @NonNull TextView quantityText) {
        this.rootView = rootView;
        this.depositText = depositText;
        this.itemCheckmark = itemCheckmark;
        this.label35PercentDiscount = label35PercentDiscount;
        this.labelAktieDiscount = labelAktieDiscount;
        this.labelBonus = labelBonus;
        this.labelBraleVik = labelBraleVik;
        this.labelWastePercentDiscount = labelWastePercentDiscount;
        this.labels = labels;
        this.missingBonus = missingBonus;
        this.priceText = priceText;
        this.pricefav = pricefav;
        this.productInfo = productInfo;
        this.productTitle = productTitle;
        this.quantityText = quantityText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
