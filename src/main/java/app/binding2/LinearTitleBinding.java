/*
 * Wraps a vertical layout holding a title text. The constructor receives the text view but stores
 * only the root, so getRoot is the sole way in.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearTitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearTitleBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
