/*
 * Holds the tag views of a layout whose root is a merge tag, so it has no view of its own. inflate
 * adds the layout's children straight to the given parent, and bind then looks each tag view up
 * under that parent. getRoot returns the parent that was passed in, not a view from the layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/item_popup_tags: the tag labels of the self-scan item popup, merged into the
 * ItemPopupTagsLayout that inflates it.
 */
public final class ItemPopupTagsBinding implements ViewBinding {
    /**
     * The parent the merged children were added to; nothing else in the binding owns a root.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView label35PercentDiscount;
    @NonNull
    public final TextView labelAktie;
    @NonNull
    public final TextView labelBonus;
    @NonNull
    public final TextView labelBraleVik;
    @NonNull
    public final TextView labelBraleVikNoDescription;
    @NonNull
    public final TextView labelWastePercentDiscount;
    @NonNull
    public final ImageView pricefav;

    private ItemPopupTagsBinding(@NonNull View rootView, @NonNull TextView label35PercentDiscount, @NonNull TextView labelAktie,
            @NonNull TextView labelBonus, @NonNull TextView labelBraleVik, @NonNull TextView labelBraleVikNoDescription,
            @NonNull TextView labelWastePercentDiscount, @NonNull ImageView pricefav) {
        this.rootView = rootView;
        this.label35PercentDiscount = label35PercentDiscount;
        this.labelAktie = labelAktie;
        this.labelBonus = labelBonus;
        this.labelBraleVik = labelBraleVik;
        this.labelBraleVikNoDescription = labelBraleVikNoDescription;
        this.labelWastePercentDiscount = labelWastePercentDiscount;
        this.pricefav = pricefav;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into the parent, which is its root. */
    @NonNull
    public static ItemPopupTagsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout can only be inflated into an existing parent. With a non-null parent,
        // this two-argument call attaches the children to it directly.
        inflater.inflate(R.layout.item_popup_tags, parent);
        // Binding on the parent works because the merged children now sit under it. Binding any
        // other view would search the wrong tree.
        return bind(parent);
    }

    @NonNull
    public static ItemPopupTagsBinding bind(@NonNull View rootView) {
        // Each field comes from a plain findViewById under rootView, which searches rootView and
        // its subtree. If two views share an id, the first one found is used.
        return new ItemPopupTagsBinding(rootView, rootView.findViewById(R.id.label_35_percent_discount),
                rootView.findViewById(R.id.label_aktie), rootView.findViewById(R.id.label_bonus),
                rootView.findViewById(R.id.label_brale_vik), rootView.findViewById(R.id.label_brale_vik_no_description),
                rootView.findViewById(R.id.label_waste_percent_discount), rootView.findViewById(R.id.pricefav));
    }
}
