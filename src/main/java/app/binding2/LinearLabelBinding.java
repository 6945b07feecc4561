/*
 * Wraps a vertical layout holding a text view. The constructor receives that text view but keeps
 * only the root, so the binding exposes nothing beyond getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearLabelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearLabelBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleTextBase) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
