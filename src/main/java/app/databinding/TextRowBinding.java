package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View-binding holder for a row of three text views; every field is expected to be non-null.
 */
public final class TextRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;

    public TextRowBinding(@NonNull View root, @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull TextView tertiaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    /**
     * Returns the view passed to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
