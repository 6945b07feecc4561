/*
 * Holds a root view with a title and a subtitle text. The constructor takes the title before the
 * subtitle, the reverse of the field order, so arguments must follow the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleSubtitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public TitleSubtitleBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
