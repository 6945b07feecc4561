/*
 * Wraps a single notification bar view that is itself the layout's root. bind only casts, so
 * passing any other view type throws a ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.view.NotificationBarView;

public final class NotificationBarBinding implements ViewBinding {
    @NonNull public final NotificationBarView bar;
    public NotificationBarBinding(@NonNull NotificationBarView bar) { this.bar = bar; }
    @Override @NonNull public final View getRoot() { return bar; }

    /** The bar inflated from {@code notification_bar}, whose root it is. */
    @NonNull public static NotificationBarBinding bind(@NonNull View rootView) {
        return new NotificationBarBinding((NotificationBarView) rootView);
    }
}
