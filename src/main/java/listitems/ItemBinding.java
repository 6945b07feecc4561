/*
 * View binding for a list item: a LinearLayout root with title and subtitle text, an icon, a
 * divider view and a badge container; getRoot() returns the LinearLayout.
 */
package listitems;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout badgeContainer;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Order is root, title, icon, divider, badge container, subtitle; the two TextViews share a
     * type, so swapping title and subtitle compiles silently.
     */
    public ItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.titleView = textView;
        this.iconView = imageView;
        this.dividerView = view;
        this.badgeContainer = frameLayout;
        this.subtitleView = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
