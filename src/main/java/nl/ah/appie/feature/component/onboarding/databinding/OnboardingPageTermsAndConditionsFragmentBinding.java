/*
 * Binds the onboarding terms and conditions page: a nested onboarding page under the id page, plus
 * two terms text views. bind finds the page view first and wraps it at once with
 * OnboardingPageFragmentBinding.bind. That makes its image, title and subtitle reachable through
 * the page field. The two terms views are looked up only after that. A view missing at either
 * level is reported with a NullPointerException that names its id.
 */
package nl.ah.appie.feature.component.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/onboarding_page_terms_and_conditions_fragment.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class OnboardingPageTermsAndConditionsFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * The included page's own binding. Its rootView is the view with id page, not this binding's
     * root.
     */
    @NonNull
    public final OnboardingPageFragmentBinding page;

    @NonNull
    public final TextView termsAndConditions1;

    @NonNull
    public final TextView termsAndConditions2;

    public OnboardingPageTermsAndConditionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull OnboardingPageFragmentBinding page, @NonNull TextView termsAndConditions1, @NonNull TextView termsAndConditions2) {
        this.rootView = rootView;
        this.page = page;
        this.termsAndConditions1 = termsAndConditions1;
        this.termsAndConditions2 = termsAndConditions2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnboardingPageTermsAndConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingPageTermsAndConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is this layout's root even when a
        // parent is given.
        View root = inflater.inflate(R.layout.onboarding_page_terms_and_conditions_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingPageTermsAndConditionsFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A break leaves this block with id set to the view just missed, and the code after the
        // block reports it.
        missingId: {
            id = R.id.page;
            // Typed as a plain View because the nested bind does its own lookups and casts the
            // view to LinearLayout.
            View pageView = ViewBindings.findChildViewById(rootView, id);
            if (pageView == null) {
                break missingId;
            }
            // This runs before the terms lookups. If the included page lacks image, title or
            // subtitle, the nested bind throws with that inner id, and the terms views are never
            // searched.
            OnboardingPageFragmentBinding page = OnboardingPageFragmentBinding.bind(pageView);
            id = R.id.terms_and_conditions1;
            TextView termsAndConditions1 = ViewBindings.findChildViewById(rootView, id);
            if (termsAndConditions1 == null) {
                break missingId;
            }
            id = R.id.terms_and_conditions2;
            TextView termsAndConditions2 = ViewBindings.findChildViewById(rootView, id);
            if (termsAndConditions2 == null) {
                break missingId;
            }
            // The cast to LinearLayout happens only once every view of both levels has been found.
            return new OnboardingPageTermsAndConditionsFragmentBinding((LinearLayout) rootView, page, termsAndConditions1, termsAndConditions2);
        }
        // Only this layout's ids arrive here (page, terms_and_conditions1, terms_and_conditions2).
        // Inner ids are reported by the nested bind.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
