/*
 * Binds the item popup's views after its layout has been merged into a given parent, so that the
 * parent itself becomes the binding's root. inflate adds the layout's views to that parent and
 * then calls bind on it. bind looks up each required view by id in a fixed order. It either builds
 * the binding from all of them or throws, naming the first id it could not find. The fields are
 * set once in the constructor and never reassigned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.belbetor.popups.views.ItemPopupTagsLayout;
import nl.ah.appie.belbetor.popups.views.PopupBonusHeaderView;
import nl.ah.appie.component.quantity.PlusMinView;

/**
 * View binding for layout/app_item_popup_view.xml, merged into a parent: the views its callers read, found by id.
 */
public final class AppItemPopupViewBinding implements ViewBinding {

    /**
     * This is the parent that was passed to inflate or bind, not a view of this layout, because
     * the layout's views are merged into that parent.
     */
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final PopupBonusHeaderView bonusHeader;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView depositInfo;

    @NonNull
    public final ItemPopupTagsLayout tags;

    @NonNull
    public final PlusMinView plusMin;

    public AppItemPopupViewBinding(@NonNull ViewGroup rootView, @NonNull ImageView image, @NonNull PopupBonusHeaderView bonusHeader, @NonNull TextView nameText, @NonNull TextView infoText, @NonNull TextView priceText, @NonNull TextView price, @NonNull TextView depositInfo, @NonNull ItemPopupTagsLayout tags, @NonNull PlusMinView plusMin) {
        this.rootView = rootView;
        this.image = image;
        this.bonusHeader = bonusHeader;
        this.nameText = nameText;
        this.infoText = infoText;
        this.priceText = priceText;
        this.price = price;
        this.depositInfo = depositInfo;
        this.tags = tags;
        this.plusMin = plusMin;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppItemPopupViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", before the inflater runs. The
        // layout's views must be attached somewhere for bind to find them.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a parent and no attach flag, the inflater attaches the new views to parent, so they
        // become its children rather than a separate root.
        inflater.inflate(R.layout.app_item_popup_view, parent);
        // Binding on parent means the lookups search all of its children, including any it held
        // before this call. If an id repeats, the first child in order that holds it is the one
        // bound.
        return bind(parent);
    }

    @NonNull
    public static AppItemPopupViewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the missing view. For
        // example, if both tags and plusMin are absent, the search stops at tags and the error
        // names only tags.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.bonus_header;
            PopupBonusHeaderView bonusHeader = ViewBindings.findChildViewById(rootView, id);
            if (bonusHeader == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }
            id = R.id.deposit_info;
            TextView depositInfo = ViewBindings.findChildViewById(rootView, id);
            if (depositInfo == null) {
                break missingId;
            }
            id = R.id.tags;
            ItemPopupTagsLayout tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }
            id = R.id.plus_min;
            PlusMinView plusMin = ViewBindings.findChildViewById(rootView, id);
            if (plusMin == null) {
                break missingId;
            }
            // A rootView that is not a ViewGroup never reaches this cast, because
            // findChildViewById finds nothing below a plain View and the lookup for image breaks
            // first.
            return new AppItemPopupViewBinding((ViewGroup) rootView, image, bonusHeader, nameText, infoText, priceText, price, depositInfo, tags, plusMin);
        }
        // Only reached through a break. The resource name turns the raw id into a readable name
        // for the NullPointerException's message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
