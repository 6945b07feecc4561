/*
 * Holds a root view with a list and a progress indicator. There is no inflate or bind here, so a
 * caller constructs it from views it has already found, and the constructor checks none of them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class RecyclerProgressBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressIndicatorView progress;

    public RecyclerProgressBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressIndicatorView progress) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
