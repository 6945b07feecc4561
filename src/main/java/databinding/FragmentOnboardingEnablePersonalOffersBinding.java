/*
 * Binds the onboardinghilt layout: a ConstraintLayout holding a nested intro page, an enable
 * ProgressButton, back, privacy terms and no-thanks buttons, and an error TextView. inflate
 * creates the layout and hands the root to bind, which checks each required child in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. The intro page is found as
 * a plain View and wrapped by OnboardingIntroPageBinding.bind, so its title, subtitle and image
 * are checked too and are reached through introPage.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.view.ProgressButton;

/**
 * View binding for layout/onboardinghilt.xml, with a ConstraintLayout root: the views its callers read, found by id.
 */
public final class FragmentOnboardingEnablePersonalOffersBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding over the view with id intro_page; its getRoot is that child view, not this
     * layout's ConstraintLayout.
     */
    @NonNull
    public final OnboardingIntroPageBinding introPage;

    @NonNull
    public final ProgressButton enableButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button privacyTermsButton;

    @NonNull
    public final Button noThanksButton;

    @NonNull
    public final TextView onboardingEnableOffersError;

    public FragmentOnboardingEnablePersonalOffersBinding(@NonNull ConstraintLayout rootView, @NonNull OnboardingIntroPageBinding introPage, @NonNull ProgressButton enableButton, @NonNull ImageButton backButton, @NonNull Button privacyTermsButton, @NonNull Button noThanksButton, @NonNull TextView onboardingEnableOffersError) {
        this.rootView = rootView;
        this.introPage = introPage;
        this.enableButton = enableButton;
        this.backButton = backButton;
        this.privacyTermsButton = privacyTermsButton;
        this.noThanksButton = noThanksButton;
        this.onboardingEnableOffersError = onboardingEnableOffersError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentOnboardingEnablePersonalOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the XML root's layout attributes have no
        // parent to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingEnablePersonalOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root for bind; parent, when given,
        // supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.onboardinghilt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingEnablePersonalOffersBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.intro_page;
            View introPageView = ViewBindings.findChildViewById(rootView, id);
            if (introPageView == null) {
                break missingId;
            }
            // If the intro page lacks one of its children, the NullPointerException comes from the
            // nested bind and names that child's id, for example onboarding_intro_page_subtitle,
            // not intro_page; the intro page's root must also be a LinearLayout.
            OnboardingIntroPageBinding introPage = OnboardingIntroPageBinding.bind(introPageView);
            id = R.id.enable_button;
            ProgressButton enableButton = ViewBindings.findChildViewById(rootView, id);
            if (enableButton == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.privacy_terms_button;
            Button privacyTermsButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyTermsButton == null) {
                break missingId;
            }
            id = R.id.no_thanks_button;
            Button noThanksButton = ViewBindings.findChildViewById(rootView, id);
            if (noThanksButton == null) {
                break missingId;
            }
            id = R.id.onboarding_enable_offers_error;
            TextView onboardingEnableOffersError = ViewBindings.findChildViewById(rootView, id);
            if (onboardingEnableOffersError == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded; the root cast throws ClassCastException
            // if the view passed in is not a ConstraintLayout.
            return new FragmentOnboardingEnablePersonalOffersBinding((ConstraintLayout) rootView, introPage, enableButton, backButton, privacyTermsButton, noThanksButton, onboardingEnableOffersError);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
