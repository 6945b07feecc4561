package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import nl.ah.appie.util.view.ProgressButton;

/**
 * Form binding around a constraint layout root. Both action buttons are ProgressButton instances,
 * so a caller can show progress on either one. The constructor only assigns fields and checks
 * nothing, so every view must be found before it is called.
 */
public final class ConstraintFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextInputEditText input;
    @NonNull public final TextView label;
    @NonNull public final ProgressButton primaryButton;
    @NonNull public final ProgressButton secondaryButton;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    public ConstraintFormBinding(@NonNull ConstraintLayout root, @NonNull TextInputEditText input, @NonNull TextView label, @NonNull ProgressButton primaryButton, @NonNull ProgressButton secondaryButton, @NonNull TextView title, @NonNull TextView subtitle) { this.root = root; this.input = input; this.label = label; this.primaryButton = primaryButton; this.secondaryButton = secondaryButton; this.title = title; this.subtitle = subtitle; }
    @Override @NonNull public final View getRoot() { return root; }
}
