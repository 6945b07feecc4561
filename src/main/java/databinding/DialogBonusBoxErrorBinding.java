/*
 * Holds the views of dialog_bonus_box_error: the LinearLayout root, the body text and the confirm
 * button. Both inflate methods end in bind, which casts the root and finds the two children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/dialog_bonus_box_error: the QuateVel activation limit dialog's body text
 * and its confirm button.
 */
public final class DialogBonusBoxErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView bodyTextView;
    @NonNull
    public final Button confirmButton;

    private DialogBonusBoxErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTextView, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.bodyTextView = bodyTextView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBonusBoxErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the view is only created and never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBonusBoxErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the new root, not the parent, so bind receives the
        // layout's own LinearLayout.
        View root = inflater.inflate(R.layout.dialog_bonus_box_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBonusBoxErrorBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new DialogBonusBoxErrorBinding((LinearLayout) rootView, rootView.findViewById(R.id.body_text_view),
                rootView.findViewById(R.id.confirm_button));
    }
}
