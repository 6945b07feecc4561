/*
 * Binds the exit barcode layout: a FrameLayout root holding the ImageView of the completed
 * barcode. inflate builds R.layout.zelfscan_exit_barcode and passes its root to bind.
 * ZelfscanCompletedActivityBinding also calls bind on this layout's root where it is included.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/zelfscan_exit_barcode.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class ZelfscanExitBarcodeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView completedBarcode;

    public ZelfscanExitBarcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView completedBarcode) {
        this.rootView = rootView;
        this.completedBarcode = completedBarcode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZelfscanExitBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZelfscanExitBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets this layout's FrameLayout root and
        // not the parent.
        View root = inflater.inflate(R.layout.zelfscan_exit_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZelfscanExitBarcodeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A missing completed_barcode breaks out with id still set to it, so the throw below names
        // that view.
        missingId: {
            id = R.id.completed_barcode;
            ImageView completedBarcode = ViewBindings.findChildViewById(rootView, id);
            if (completedBarcode == null) {
                break missingId;
            }
            // When this binds an include, the included root must be this layout's FrameLayout, or
            // the cast throws ClassCastException.
            return new ZelfscanExitBarcodeBinding((FrameLayout) rootView, completedBarcode);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
