/*
 * Holds a two-line layout's root row and its upper and lower text views, all handed in by the
 * caller. getRoot returns the row, as every view binding must.
 */
package pdpbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout/two_line_text_view.xml, merged into a parent: the views its callers read, found by id.
 */
public final class TwoLineTextViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView bottomText;

    /**
     * The three views are stored as given; nothing is looked up or checked here.
     */
    public TwoLineTextViewBinding(@NonNull LinearLayout rootView, @NonNull TextView topText, @NonNull TextView bottomText) {
        this.rootView = rootView;
        this.topText = topText;
        this.bottomText = bottomText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
