/*
 * Binds the push notifications settings layout, whose one looked-up view is
 * settings_email_and_sms_notifications_button under a LinearLayout root. inflate builds the tree
 * and passes its root to bind, which returns the binding or throws, naming the missing id.
 */
package nl.ah.appie.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/settings_push_notifications_content.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class SettingsPushNotificationsContentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class under this id is accepted; callers get View methods
     * only, unless they cast.
     */
    @NonNull
    public final View settingsEmailAndSmsNotificationsButton;

    /**
     * Stores both views unchecked; only bind guarantees they are present.
     */
    public SettingsPushNotificationsContentBinding(@NonNull LinearLayout rootView, @NonNull View settingsEmailAndSmsNotificationsButton) {
        this.rootView = rootView;
        this.settingsEmailAndSmsNotificationsButton = settingsEmailAndSmsNotificationsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsPushNotificationsContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPushNotificationsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; a true attachToParent requires a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.settings_push_notifications_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsPushNotificationsContentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.settings_email_and_sms_notifications_button;
            // A root that is not a ViewGroup has no children to search, so this lookup returns
            // null and the error names this id.
            View settingsEmailAndSmsNotificationsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsEmailAndSmsNotificationsButton == null) {
                break missingId;
            }
            // A root of any class other than LinearLayout fails this cast with ClassCastException.
            return new SettingsPushNotificationsContentBinding((LinearLayout) rootView, settingsEmailAndSmsNotificationsButton);
        }
        // getResourceName throws Resources.NotFoundException for an id it cannot name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
