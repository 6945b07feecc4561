/*
 * Wraps an inflated onboarding_card layout, giving typed access to its title, three text lines,
 * image, button parts and four placeholder views. inflate produces the root and passes it to bind,
 * which finds all twelve children by id under the root in a fixed order. An instance exists only
 * when every one of them was found; otherwise the first missing id is reported in a
 * NullPointerException. The fields are final, and the class never alters the views.
 */
package nl.ah.appie.checkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/onboarding_card.xml, with a CardView root: the views its callers read, found by id.
 */
public final class OnboardingCardBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the given view to CardView, so any other root type fails
     * there.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView onboardingTitle;

    @NonNull
    public final TextView onboardingText1;

    @NonNull
    public final TextView onboardingText2;

    @NonNull
    public final TextView onboardingText3;

    @NonNull
    public final ImageView onboardingItemImage;

    @NonNull
    public final LinearLayout onboardingButton;

    @NonNull
    public final ImageView onboardingButtonIcon;

    @NonNull
    public final TextView onboardingButtonText;

    /**
     * Typed only as View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View onboardingTitlePlaceholder;

    @NonNull
    public final View onboardingText1Placeholder;

    @NonNull
    public final View onboardingText2Placeholder;

    @NonNull
    public final View onboardingText3Placeholder;

    /**
     * Takes the views as given; only bind checks that each one exists before calling it.
     */
    public OnboardingCardBinding(@NonNull CardView rootView, @NonNull TextView onboardingTitle, @NonNull TextView onboardingText1, @NonNull TextView onboardingText2, @NonNull TextView onboardingText3, @NonNull ImageView onboardingItemImage, @NonNull LinearLayout onboardingButton, @NonNull ImageView onboardingButtonIcon, @NonNull TextView onboardingButtonText, @NonNull View onboardingTitlePlaceholder, @NonNull View onboardingText1Placeholder, @NonNull View onboardingText2Placeholder, @NonNull View onboardingText3Placeholder) {
        this.rootView = rootView;
        this.onboardingTitle = onboardingTitle;
        this.onboardingText1 = onboardingText1;
        this.onboardingText2 = onboardingText2;
        this.onboardingText3 = onboardingText3;
        this.onboardingItemImage = onboardingItemImage;
        this.onboardingButton = onboardingButton;
        this.onboardingButtonIcon = onboardingButtonIcon;
        this.onboardingButtonText = onboardingButtonText;
        this.onboardingTitlePlaceholder = onboardingTitlePlaceholder;
        this.onboardingText1Placeholder = onboardingText1Placeholder;
        this.onboardingText2Placeholder = onboardingText2Placeholder;
        this.onboardingText3Placeholder = onboardingText3Placeholder;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static OnboardingCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent is used only for layout parameters;
        // attaching is done by hand below when asked for.
        View root = inflater.inflate(R.layout.onboarding_card, parent, false);
        // Passing true with a null parent ends in NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the twelve ids in a fixed order and stops at the first one that is absent. For
     * example, with onboarding_button missing, the first five lookups succeed, id ends as
     * R.id.onboarding_button and the thrown message names that entry; later ids are never looked
     * up.
     */
    @NonNull
    public static OnboardingCardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // break leaves this block with id set to the failing lookup, so control falls to the throw
        // below instead of the return.
        missingId: {
            id = R.id.onboarding_title;
            TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTitle == null) {
                break missingId;
            }
            id = R.id.onboarding_text1;
            TextView onboardingText1 = ViewBindings.findChildViewById(rootView, id);
            if (onboardingText1 == null) {
                break missingId;
            }
            id = R.id.onboarding_text2;
            TextView onboardingText2 = ViewBindings.findChildViewById(rootView, id);
            if (onboardingText2 == null) {
                break missingId;
            }
            id = R.id.onboarding_text3;
            TextView onboardingText3 = ViewBindings.findChildViewById(rootView, id);
            if (onboardingText3 == null) {
                break missingId;
            }
            id = R.id.onboarding_item_image;
            ImageView onboardingItemImage = ViewBindings.findChildViewById(rootView, id);
            if (onboardingItemImage == null) {
                break missingId;
            }
            id = R.id.onboarding_button;
            LinearLayout onboardingButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingButton == null) {
                break missingId;
            }
            id = R.id.onboarding_button_icon;
            ImageView onboardingButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (onboardingButtonIcon == null) {
                break missingId;
            }
            id = R.id.onboarding_button_text;
            TextView onboardingButtonText = ViewBindings.findChildViewById(rootView, id);
            if (onboardingButtonText == null) {
                break missingId;
            }
            // The placeholders are as required as the texts beside them; a layout without them
            // cannot be bound.
            id = R.id.onboarding_title_placeholder;
            View onboardingTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTitlePlaceholder == null) {
                break missingId;
            }
            id = R.id.onboarding_text1_placeholder;
            View onboardingText1Placeholder = ViewBindings.findChildViewById(rootView, id);
            if (onboardingText1Placeholder == null) {
                break missingId;
            }
            id = R.id.onboarding_text2_placeholder;
            View onboardingText2Placeholder = ViewBindings.findChildViewById(rootView, id);
            if (onboardingText2Placeholder == null) {
                break missingId;
            }
            id = R.id.onboarding_text3_placeholder;
            View onboardingText3Placeholder = ViewBindings.findChildViewById(rootView, id);
            if (onboardingText3Placeholder == null) {
                break missingId;
            }
            return new OnboardingCardBinding((CardView) rootView, onboardingTitle, onboardingText1, onboardingText2, onboardingText3, onboardingItemImage, onboardingButton, onboardingButtonIcon, onboardingButtonText, onboardingTitlePlaceholder, onboardingText1Placeholder, onboardingText2Placeholder, onboardingText3Placeholder);
        }
        // Turns the numeric id into its package:type/entry resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
