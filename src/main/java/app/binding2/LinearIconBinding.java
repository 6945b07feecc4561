package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearIconBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Of the five views passed in, only the root is stored.
     */
    public LinearIconBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitle, @NonNull ImageView image, @NonNull TextView price, @NonNull TextView subtitle2) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
