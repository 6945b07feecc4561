package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearIconTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The subtitle, image and price views are not kept; getRoot is the only way to reach them.
     */
    public LinearIconTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitle, @NonNull ImageView image, @NonNull TextView price) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
