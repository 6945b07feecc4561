package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final LinearLayout container;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView caption;
    /**
     * The collapsing toolbar argument is accepted but never stored, so this binding offers no
     * handle to it. Reach it through the root instead. The toolbar that is stored is the plain
     * appcompat Toolbar.
     */
    public CollapsingHeaderBinding(@NonNull View root, @NonNull TextView title, @NonNull TextView subtitle, @NonNull LinearLayout container, @NonNull Toolbar toolbar, @NonNull TextView caption, @NonNull CollapsingToolbarLayout collapsingToolbar) { this.root = root; this.title = title; this.subtitle = subtitle; this.container = container; this.toolbar = toolbar; this.caption = caption; }
    @Override @NonNull public final View getRoot() { return root; }
}
