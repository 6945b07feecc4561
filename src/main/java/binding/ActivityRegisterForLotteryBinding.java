/*
 * Binds the lottery registration layout: its LinearLayout root, the message text, the register
 * ProgressButton and the skip Button. inflate builds the root and hands it to bind. bind looks up
 * the three children by id in a fixed order. A lookup that finds nothing ends the binding with an
 * exception naming that view's resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/activity_register_for_lottery.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class ActivityRegisterForLotteryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView messageTv;

    @NonNull
    public final ProgressButton registerButton;

    @NonNull
    public final Button skipButton;

    public ActivityRegisterForLotteryBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTv, @NonNull ProgressButton registerButton, @NonNull Button skipButton) {
        this.rootView = rootView;
        this.messageTv = messageTv;
        this.registerButton = registerButton;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityRegisterForLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterForLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is added to it afterwards, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_register_for_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterForLotteryBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // The labeled block returns from inside once all three views are found. A break leaves it,
        // and only a failed lookup reaches the code after it.
        missingId: {
            id = R.id.message_tv;
            TextView messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                // Later lookups are skipped, so id keeps the failing one; for example, with no
                // message_tv, the error names message_tv and not the views after it.
                break missingId;
            }
            id = R.id.register_button;
            ProgressButton registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }
            id = R.id.skip_button;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            // A ClassCastException follows if the layout's root is not a LinearLayout.
            return new ActivityRegisterForLotteryBinding((LinearLayout) rootView, messageTv, registerButton, skipButton);
        }
        // getResourceName gives the qualified package:type/entry name of the id that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
