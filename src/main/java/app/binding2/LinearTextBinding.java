package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldevex.albertheijn.R;

public final class LinearTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * titleTextBase is accepted but never stored.
     */
    public LinearTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleTextBase) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /** The layout's text view, which the self-scan trip's start confirmation fills with its message. */
    @NonNull
    public final TextView getTripConfirmText() {
        return this.rootLayout.findViewById(R.id.title_text_base);
    }

    /** Inflates the layout (a text in a vertical layout) without a parent. */
    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.linear_text, null, false);
        return new LinearTextBinding((LinearLayout) root, root.findViewById(R.id.title_text_base));
    }
}
