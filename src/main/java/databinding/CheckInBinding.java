/*
 * Holds the views of the check_in layout: the FrameLayout root, the fragment container, the
 * container of the close icon and the close button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.eldevex.albertheijn.R;

/**
 * view binding of layout/check_in.xml, the check-in activity
 * (nl.ah.appie.checkin.CheckInActivity, CheckInAnimatorListener read these views).
 */
public final class CheckInBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout checkInRoot;
    @NonNull
    public final FrameLayout checkInFragmentContainer;
    @NonNull
    public final FrameLayout checkInCloseIconContainer;
    @NonNull
    public final ImageButton buttonClose;

    /**
     * Public, so a binding can also be built from views the caller already has, not only through
     * inflate.
     */
    public CheckInBinding(@NonNull FrameLayout checkInRoot, @NonNull FrameLayout checkInFragmentContainer,
            @NonNull FrameLayout checkInCloseIconContainer, @NonNull ImageButton buttonClose) {
        this.checkInRoot = checkInRoot;
        this.checkInFragmentContainer = checkInFragmentContainer;
        this.checkInCloseIconContainer = checkInCloseIconContainer;
        this.buttonClose = buttonClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return checkInRoot;
    }

    @NonNull
    public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and then cast to FrameLayout, which the layout's root must be;
        // the other three views are found by id inside it.
        View root = inflater.inflate(R.layout.check_in, null, false);
        return new CheckInBinding((FrameLayout) root, root.findViewById(R.id.checkInFragmentContainer),
                root.findViewById(R.id.checkInCloseIconContainer), root.findViewById(R.id.buttonClose));
    }
}
