package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.composed.backplate.TitleWithBackplate;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/profile_settings_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class ProfileSettingsFragmentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TitleWithBackplate toolbarLayout;

    @NonNull
    public final View profileButtonChangeLoginData;

    @NonNull
    public final View profileButtonChangeAccountData;

    @NonNull
    public final View profileButtonRemoveAccount;

    @NonNull
    public final TextView profileInfo;

    @NonNull
    public final ProgressIndicatorView loader;

    public ProfileSettingsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull TitleWithBackplate toolbarLayout, @NonNull View profileButtonChangeLoginData, @NonNull View profileButtonChangeAccountData, @NonNull View profileButtonRemoveAccount, @NonNull TextView profileInfo, @NonNull ProgressIndicatorView loader) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.profileButtonChangeLoginData = profileButtonChangeLoginData;
        this.profileButtonChangeAccountData = profileButtonChangeAccountData;
        this.profileButtonRemoveAccount = profileButtonRemoveAccount;
        this.profileInfo = profileInfo;
        this.loader = loader;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProfileSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileSettingsFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.toolbar_layout;
            TitleWithBackplate toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            id = R.id.profile_button_change_login_data;
            View profileButtonChangeLoginData = ViewBindings.findChildViewById(rootView, id);
            if (profileButtonChangeLoginData == null) {
                break missingId;
            }
            id = R.id.profile_button_change_account_data;
            View profileButtonChangeAccountData = ViewBindings.findChildViewById(rootView, id);
            if (profileButtonChangeAccountData == null) {
                break missingId;
            }
            id = R.id.profile_button_remove_account;
            View profileButtonRemoveAccount = ViewBindings.findChildViewById(rootView, id);
            if (profileButtonRemoveAccount == null) {
                break missingId;
            }
            id = R.id.profile_info;
            TextView profileInfo = ViewBindings.findChildViewById(rootView, id);
            if (profileInfo == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressIndicatorView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            return new ProfileSettingsFragmentBinding((CoordinatorLayout) rootView, toolbarLayout, profileButtonChangeLoginData, profileButtonChangeAccountData, profileButtonRemoveAccount, profileInfo, loader);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
