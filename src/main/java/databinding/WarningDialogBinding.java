/*
 * Holds the views of a dialog whose root is a ScrollView: a primary Button, a secondary
 * MaterialButton and a MaterialCheckBox, all passed in through the constructor. The class has no
 * inflate or bind of its own, so whoever builds it must find the views and pass them in. The root
 * is private and is reached only through getRoot.
 */
package databinding;

import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * View binding for layout/bonus_warning_dialog: the QuateVel offer warning dialog's confirm and cancel
 * buttons and its "don't show again" check box.
 */
public final class WarningDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final Button buttonActionPrimary;
    @NonNull
    public final MaterialButton buttonActionSecondary;
    @NonNull
    public final MaterialCheckBox hideMessage;

    public WarningDialogBinding(@NonNull ScrollView rootView, @NonNull Button buttonActionPrimary,
            @NonNull MaterialButton buttonActionSecondary, @NonNull MaterialCheckBox hideMessage) {
        this.rootView = rootView;
        this.buttonActionPrimary = buttonActionPrimary;
        this.buttonActionSecondary = buttonActionSecondary;
        this.hideMessage = hideMessage;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
