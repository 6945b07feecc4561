/*
 * Binds the completed screen's views from a detached layout root. The toolbar is held directly,
 * and two further views are grouped into a nested Content holder. bind looks up all three by id
 * against the same root, in a fixed order. It builds the holder only after both of its views are
 * found, so bind never leaves innerBinding null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/belbetor_completed_activity.xml (the self-scan completed screen): the toolbar and the
 * content under it (the paid barcode and its message), found by id.
 */
public final class BelbetorCompletedBinding implements ViewBinding {

    /** The content under the toolbar. */
    public static final class Content {
        @NonNull
        public final ImageView completedBarcode;
        @NonNull
        public final TextView completedMessage;

        /**
         * Takes both views as already found. bind calls this only after both lookups have
         * succeeded.
         */
        public Content(@NonNull ImageView completedBarcode, @NonNull TextView completedMessage) {
            this.completedBarcode = completedBarcode;
            this.completedMessage = completedMessage;
        }
    }

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Content innerBinding;

    public BelbetorCompletedBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Content innerBinding) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.innerBinding = innerBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BelbetorCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root stands alone until the caller places it.
        // bind must then find every view below that root.
        return bind(inflater.inflate(R.layout.belbetor_completed_activity, null, false));
    }

    @NonNull
    public static BelbetorCompletedBinding bind(@NonNull View rootView) {
        int id;
        // The nested views are searched in the same root as the toolbar, not in a sub-view. Their
        // ids must therefore be unique across the whole layout, because the first match found is
        // the one bound.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.completed_barcode;
            ImageView completedBarcode = ViewBindings.findChildViewById(rootView, id);
            if (completedBarcode == null) {
                break missingId;
            }
            id = R.id.completed_message;
            TextView completedMessage = ViewBindings.findChildViewById(rootView, id);
            if (completedMessage == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout, matching getRoot's return
            // type.
            return new BelbetorCompletedBinding((LinearLayout) rootView, toolbar, new Content(completedBarcode, completedMessage));
        }
        // Only reached through a break. id then names the first missing view, checked in the order
        // toolbar, completed_barcode, completed_message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
