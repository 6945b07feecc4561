/*
 * Binds the onboarding_intro_page layout: a LinearLayout root with a title, a subtitle and an
 * image. It is used alone through inflate and bind, and also nested, where
 * FragmentOnboardingEnablePersonalOffersBinding passes its intro_page view straight to bind. bind
 * finds title, onboarding_intro_page_subtitle and image in that order and throws a
 * NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/onboarding_intro_page.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class OnboardingIntroPageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView onboardingIntroPageSubtitle;

    @NonNull
    public final ImageView image;

    public OnboardingIntroPageBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView onboardingIntroPageSubtitle, @NonNull ImageView image) {
        this.rootView = rootView;
        this.title = title;
        this.onboardingIntroPageSubtitle = onboardingIntroPageSubtitle;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnboardingIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout attributes have no parent to
        // build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingIntroPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns this layout's root for bind; a true attachToParent requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.onboarding_intro_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingIntroPageBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each break leaves id on the failed lookup: with the title present and no subtitle, the
        // message ends with id/onboarding_intro_page_subtitle and the image is never sought.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.onboarding_intro_page_subtitle;
            TextView onboardingIntroPageSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (onboardingIntroPageSubtitle == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // When nested, the view passed in is another layout's intro_page child, and it must be
            // a LinearLayout or this cast throws ClassCastException.
            return new OnboardingIntroPageBinding((LinearLayout) rootView, title, onboardingIntroPageSubtitle, image);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
