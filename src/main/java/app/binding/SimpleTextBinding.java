package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one text view under a root view. Callers attach root, not text, when inflating this
 * layout.
 */
public final class SimpleTextBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView text;
    public SimpleTextBinding(@NonNull View root, @NonNull TextView text) { this.root = root; this.text = text; }
    @Override @NonNull public final View getRoot() { return root; }
}
