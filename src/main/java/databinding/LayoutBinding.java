/*
 * Groups the onboarding_page_terms_and_conditions_fragment views: the LinearLayout root, a page
 * wrapped as a nested ItemBinding, and two terms TextViews. Its public constructor is its only way
 * in, so a caller must find and bind these views itself and pass them in; getRoot returns the root
 * as given.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout/onboarding_page_terms_and_conditions_fragment.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class LayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ItemBinding page;

    @NonNull
    public final TextView termsAndConditions1;

    @NonNull
    public final TextView termsAndConditions2;

    public LayoutBinding(@NonNull LinearLayout rootView, @NonNull ItemBinding page, @NonNull TextView termsAndConditions1, @NonNull TextView termsAndConditions2) {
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
}
