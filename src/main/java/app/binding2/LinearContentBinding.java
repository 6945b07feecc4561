/*
 * Wraps a vertical-layout root and its inner content layout. The constructor takes the image and
 * the two texts as well but keeps only the two layouts, so only those are reachable through the
 * binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearContentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;

    public LinearContentBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
