package app.shared.common.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.view.ProgressButton;

/**
 * Binding of layout hidden_submit_view (written from its one user, HiddenSubmitView, which looks the
 * three views up itself and passes itself as the root).
 */
public final class HiddenSubmitViewBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final ProgressButton hiddenSubmitViewButton;
    @NonNull public final EditText hiddenSubmitViewInput;
    @NonNull public final Button hiddenSubmitViewLink;

    public HiddenSubmitViewBinding(@NonNull View rootView, @NonNull ProgressButton hiddenSubmitViewButton,
            @NonNull EditText hiddenSubmitViewInput, @NonNull Button hiddenSubmitViewLink) {
        this.rootView = rootView;
        this.hiddenSubmitViewButton = hiddenSubmitViewButton;
        this.hiddenSubmitViewInput = hiddenSubmitViewInput;
        this.hiddenSubmitViewLink = hiddenSubmitViewLink;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
