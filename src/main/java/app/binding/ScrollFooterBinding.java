package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollFooterBinding implements ViewBinding {
    @NonNull public final ScrollView scrollView;
    /**
     * Stores only the scroll view. The two text and two button arguments are discarded after
     * construction and no field exposes them.
     */
    public ScrollFooterBinding(@NonNull ScrollView scrollView, @NonNull TextView firstText, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView secondText) { this.scrollView = scrollView; }
    @Override @NonNull public final View getRoot() { return scrollView; }
}
