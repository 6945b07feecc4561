/*
 * Wraps an inflated onboarding_fragment layout, exposing its ViewPager and two page-indicator
 * images. inflate hands the root to bind, which looks up the three ids under the root in order.
 * The binding is built only when all three are present; otherwise bind throws a
 * NullPointerException that names the first missing one.
 */
package nl.ah.appie.checkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/onboarding_fragment.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class OnboardingFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager onboardingViewpager;

    @NonNull
    public final ImageView page1Indicator;

    @NonNull
    public final ImageView page2Indicator;

    /**
     * Holds the views as passed; bind is the only path here that checks they were found.
     */
    public OnboardingFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager onboardingViewpager, @NonNull ImageView page1Indicator, @NonNull ImageView page2Indicator) {
        this.rootView = rootView;
        this.onboardingViewpager = onboardingViewpager;
        this.page1Indicator = page1Indicator;
        this.page2Indicator = page2Indicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root itself when attachToParent is true, which
     * requires parent to be non-null.
     */
    @NonNull
    public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if page2_indicator is absent, the pager and page1 lookups pass, id is left at
     * R.id.page2_indicator, and the exception names it.
     */
    @NonNull
    public static OnboardingFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.onboarding_viewpager;
            ViewPager onboardingViewpager = ViewBindings.findChildViewById(rootView, id);
            if (onboardingViewpager == null) {
                break missingId;
            }
            id = R.id.page1_indicator;
            ImageView page1Indicator = ViewBindings.findChildViewById(rootView, id);
            if (page1Indicator == null) {
                break missingId;
            }
            id = R.id.page2_indicator;
            ImageView page2Indicator = ViewBindings.findChildViewById(rootView, id);
            if (page2Indicator == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new OnboardingFragmentBinding((LinearLayout) rootView, onboardingViewpager, page1Indicator, page2Indicator);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
