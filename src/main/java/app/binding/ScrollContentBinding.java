/*
 * Holds a scroll view as the root of a layout. It has no bind or inflate, so callers construct it
 * directly, and getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    @NonNull public final ScrollView scrollView;
    public ScrollContentBinding(@NonNull ScrollView scrollView, @NonNull TextView firstText, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView secondText) { this.scrollView = scrollView; }
    @Override @NonNull public final View getRoot() { return scrollView; }
}
