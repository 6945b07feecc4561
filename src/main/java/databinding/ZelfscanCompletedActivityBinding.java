/*
 * Binds the self-scan completed layout: a LinearLayout holding a toolbar and an included
 * exit-barcode layout. bind finds the toolbar first, then the root of the include by id. It hands
 * that root to ZelfscanExitBarcodeBinding.bind and stores the result as the nested exitBarcode
 * binding. inflate builds R.layout.zelfscan_completed_activity and runs the same bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/zelfscan_completed_activity.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class ZelfscanCompletedActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * This field is a nested binding, not a view. Its views are reached through it, for example
     * exitBarcode.completedBarcode.
     */
    @NonNull
    public final ZelfscanExitBarcodeBinding exitBarcode;

    public ZelfscanCompletedActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ZelfscanExitBarcodeBinding exitBarcode) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.exitBarcode = exitBarcode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZelfscanCompletedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZelfscanCompletedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zelfscan_completed_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZelfscanCompletedActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The include is found by the id it has in this layout, and is read as a plain View
            // because its own binding does the typed lookups.
            id = R.id.exit_barcode;
            View exitBarcodeView = ViewBindings.findChildViewById(rootView, id);
            if (exitBarcodeView == null) {
                break missingId;
            }
            // If completed_barcode is missing inside the include, the nested bind throws and names
            // that id. This method's throw below does not run in that case.
            ZelfscanExitBarcodeBinding exitBarcode = ZelfscanExitBarcodeBinding.bind(exitBarcodeView);
            return new ZelfscanCompletedActivityBinding((LinearLayout) rootView, toolbar, exitBarcode);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
