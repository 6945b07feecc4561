package app.brisavio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * View binding holding a relative-layout root and its single text view.
 */
public final class RelativeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView textView;

    public RelativeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The relative layout passed in is the root returned to callers.
        return this.rootView;
    }
}
