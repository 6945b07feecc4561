/*
 * Binds the self-scan screen's views from a layout inflated as its own detached root, a
 * LinearLayout. inflate builds the view tree with no parent and passes its root to bind. bind
 * finds each required view by id in a fixed order. It either returns a binding holding all of them
 * or throws, naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import com.google.android.material.tabs.TabLayout;

/** the self-scan screen's binding (layout belbetor_activity); its callbacks read {@code tabs}. */
public final class BelbetorActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TabLayout tabs;
    /** the Scanned tab's list of the basket's products. */
    @NonNull
    public final ListView scannedList;
    @NonNull
    public final TextView total;
    @NonNull
    public final Button scanButton;
    @NonNull
    public final Button checkoutButton;

    /**
     * Stores the views as given, with no checks. Callers that go through bind get every field
     * non-null.
     */
    public BelbetorActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TabLayout tabs,
            @NonNull ListView scannedList, @NonNull TextView total, @NonNull Button scanButton, @NonNull Button checkoutButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.scannedList = scannedList;
        this.total = total;
        this.scanButton = scanButton;
        this.checkoutButton = checkoutButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BelbetorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attach false returns the layout's own root, unattached,
        // which the caller must place. The root's layout parameters that need a parent are not
        // resolved here.
        return bind(inflater.inflate(R.layout.belbetor_activity, null, false));
    }

    @NonNull
    public static BelbetorActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each sets id first, so a break names the first missing
        // view. With the toolbar present but tabs missing, the error names tabs and no later view
        // is looked up.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.belbetor_scanned_list;
            ListView scannedList = ViewBindings.findChildViewById(rootView, id);
            if (scannedList == null) {
                break missingId;
            }
            id = R.id.belbetor_total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }
            id = R.id.belbetor_scan_button;
            Button scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }
            id = R.id.belbetor_checkout_button;
            Button checkoutButton = ViewBindings.findChildViewById(rootView, id);
            if (checkoutButton == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout, matching the field and
            // getRoot's return type. Reaching this point means every lookup found its view.
            return new BelbetorActivityBinding((LinearLayout) rootView, toolbar, tabs, scannedList, total, scanButton, checkoutButton);
        }
        // Reached only through a break, with id still set to the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
