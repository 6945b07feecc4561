/*
 * Inflates a merge-style header into a given parent and binds the title, subtitle, caption,
 * container, toolbar and collapsing toolbar found under it, with the parent itself as root. Unlike
 * the id-by-id binds, all six lookups run first and a single combined null check follows.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final LinearLayout container;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView caption;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    public CollapsingHeaderBinding(@NonNull View root, @NonNull TextView title, @NonNull TextView subtitle, @NonNull LinearLayout container, @NonNull Toolbar toolbar, @NonNull TextView caption, @NonNull CollapsingToolbarLayout collapsingToolbar) { this.root = root; this.title = title; this.subtitle = subtitle; this.container = container; this.toolbar = toolbar; this.caption = caption; this.collapsingToolbar = collapsingToolbar; }
    @Override @NonNull public final View getRoot() { return root; }

    /** Inflates layout/collapsing_header.xml (a merge layout) into the parent and binds it. */
    @NonNull
    public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout has no top view of its own, so its children are attached straight to the
        // non-null parent, and bind then searches that parent.
        inflater.inflate(R.layout.collapsing_header, parent);
        return bind(parent);
    }

    @NonNull
    public static CollapsingHeaderBinding bind(@NonNull View rootView) {
        // All six lookups run even when an earlier one has come back null, because the test comes
        // only after them.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        TextView caption = ViewBindings.findChildViewById(rootView, R.id.caption);
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
        // Any one missing view fails the whole bind, but the message names only the layout, not
        // the id, so each of the six views must be checked to find the cause.
        if (title == null || subtitle == null || container == null || toolbar == null || caption == null || collapsingToolbar == null) {
            throw new NullPointerException("Missing required view in collapsing_header");
        }
        // rootView is stored uncast; after inflate it is the caller's parent, whatever its type.
        return new CollapsingHeaderBinding(rootView, title, subtitle, container, toolbar, caption, collapsingToolbar);
    }
}
