/*
 * Binds the bonus header's views after its layout has been merged into a given parent, which then
 * serves as the binding's root. inflate attaches the layout's views to the parent and binds on
 * that parent. bind finds the five required views by id in a fixed order. It either returns a
 * binding of them or throws, naming the first missing id.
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

/**
 * View binding for layout/popup_bonus_header.xml, merged into a parent: the views its callers read, found by id.
 */
public final class PopupBonusHeaderBinding implements ViewBinding {

    /**
     * The parent given to inflate or bind, which holds this layout's views among its children.
     */
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView labelQuateVel;

    @NonNull
    public final TextView bonusLabel;

    public PopupBonusHeaderBinding(@NonNull ViewGroup rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView labelQuateVel, @NonNull TextView bonusLabel) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.labelQuateVel = labelQuateVel;
        this.bonusLabel = bonusLabel;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupBonusHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails at once with the message "parent". The inflated views have to be
        // attached somewhere for bind to find them.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a parent and no attach flag, the inflater attaches, so the views end up as children
        // of parent.
        inflater.inflate(R.layout.popup_bonus_header, parent);
        // bind searches all of parent's children, older ones included. If an earlier child already
        // carries one of these ids, that child is the one bound.
        return bind(parent);
    }

    @NonNull
    public static PopupBonusHeaderBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each id is set just before its lookup. For example, if subtitle is missing, the error
        // names subtitle, and labelQuateVel and bonusLabel are never searched.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.label_quate_vel;
            TextView labelQuateVel = ViewBindings.findChildViewById(rootView, id);
            if (labelQuateVel == null) {
                break missingId;
            }
            id = R.id.bonus_label;
            TextView bonusLabel = ViewBindings.findChildViewById(rootView, id);
            if (bonusLabel == null) {
                break missingId;
            }
            // A root that is not a ViewGroup has no children to search and breaks at image, so
            // this cast holds whenever it is reached.
            return new PopupBonusHeaderBinding((ViewGroup) rootView, image, title, subtitle, labelQuateVel, bonusLabel);
        }
        // Only reached through a break, with id naming the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
