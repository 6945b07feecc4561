/*
 * Ties the onboarding buttons layout to typed fields: inflate builds the layout and passes its
 * root to bind, which looks up the email sign-in button and then the sign-in-with button by id.
 * bind throws at the first missing button and names its resource, so a binding holds both
 * MaterialButtons and the LinearLayout root.
 */
package nl.ah.appie.feature.component.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout/onboarding_buttons_backport.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class OnboardingButtonsBackportBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton emailSignIn;

    @NonNull
    public final MaterialButton signInWithButton;

    public OnboardingButtonsBackportBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton emailSignIn, @NonNull MaterialButton signInWithButton) {
        this.rootView = rootView;
        this.emailSignIn = emailSignIn;
        this.signInWithButton = signInWithButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnboardingButtonsBackportBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent and without layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingButtonsBackportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets inflation use its layout params, while false leaves attaching to the
        // addView below. That addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.onboarding_buttons_backport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingButtonsBackportBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            // With both buttons missing, the error names email_sign_in, the first lookup.
            id = R.id.email_sign_in;
            MaterialButton emailSignIn = ViewBindings.findChildViewById(rootView, id);
            if (emailSignIn == null) {
                break missingId;
            }
            id = R.id.sign_in_with_button;
            MaterialButton signInWithButton = ViewBindings.findChildViewById(rootView, id);
            if (signInWithButton == null) {
                break missingId;
            }
            // The layout's root has to be a LinearLayout for this cast.
            return new OnboardingButtonsBackportBinding((LinearLayout) rootView, emailSignIn, signInWithButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
