/*
 * Holds the self-scan screen's views under a LinearLayout root: a toolbar, two ComposeView slots,
 * tabs with a ViewPager2, and the scan and checkout buttons. Callers inflate through either
 * inflate overload or pass an already inflated view to bind, and both routes end in bind. bind
 * looks up the seven children in a fixed order and returns a binding holding all of them, or
 * throws naming the first id that is missing. The fields are final and set once in the
 * constructor, so a binding never changes which views it points to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldevex.albertheijn.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for layout/selfscan_activity.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class SelfscanActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar belbetorToolbar;

    /**
     * Both ComposeView fields are hosts for Compose content; this class only finds them and sets
     * no content.
     */
    @NonNull
    public final ComposeView belbetorHeader;

    @NonNull
    public final TabLayout belbetorTabs;

    @NonNull
    public final ViewPager2 belbetorViewpager;

    @NonNull
    public final ComposeView belbetorActionButton;

    @NonNull
    public final Button belbetorScanButton;

    @NonNull
    public final Button belbetorCheckoutButton;

    public SelfscanActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar belbetorToolbar, @NonNull ComposeView belbetorHeader, @NonNull TabLayout belbetorTabs, @NonNull ViewPager2 belbetorViewpager, @NonNull ComposeView belbetorActionButton, @NonNull Button belbetorScanButton, @NonNull Button belbetorCheckoutButton) {
        this.rootView = rootView;
        this.belbetorToolbar = belbetorToolbar;
        this.belbetorHeader = belbetorHeader;
        this.belbetorTabs = belbetorTabs;
        this.belbetorViewpager = belbetorViewpager;
        this.belbetorActionButton = belbetorActionButton;
        this.belbetorScanButton = belbetorScanButton;
        this.belbetorCheckoutButton = belbetorCheckoutButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelfscanActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelfscanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets parent supply layout params.
        // attachToParent true with a null parent fails at the addView call.
        View root = inflater.inflate(R.layout.selfscan_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelfscanActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Lookups run in field order and stop at the first miss. If both belbetor_tabs and
        // belbetor_checkout_button are absent, id is left at belbetor_tabs and only that name
        // appears in the error.
        missingId: {
            id = R.id.belbetor_toolbar;
            Toolbar belbetorToolbar = ViewBindings.findChildViewById(rootView, id);
            if (belbetorToolbar == null) {
                break missingId;
            }
            id = R.id.belbetor_header;
            ComposeView belbetorHeader = ViewBindings.findChildViewById(rootView, id);
            if (belbetorHeader == null) {
                break missingId;
            }
            id = R.id.belbetor_tabs;
            TabLayout belbetorTabs = ViewBindings.findChildViewById(rootView, id);
            if (belbetorTabs == null) {
                break missingId;
            }
            id = R.id.belbetor_viewpager;
            ViewPager2 belbetorViewpager = ViewBindings.findChildViewById(rootView, id);
            if (belbetorViewpager == null) {
                break missingId;
            }
            id = R.id.belbetor_action_button;
            ComposeView belbetorActionButton = ViewBindings.findChildViewById(rootView, id);
            if (belbetorActionButton == null) {
                break missingId;
            }
            id = R.id.belbetor_scan_button;
            Button belbetorScanButton = ViewBindings.findChildViewById(rootView, id);
            if (belbetorScanButton == null) {
                break missingId;
            }
            id = R.id.belbetor_checkout_button;
            Button belbetorCheckoutButton = ViewBindings.findChildViewById(rootView, id);
            if (belbetorCheckoutButton == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new SelfscanActivityBinding((LinearLayout) rootView, belbetorToolbar, belbetorHeader, belbetorTabs, belbetorViewpager, belbetorActionButton, belbetorScanButton, belbetorCheckoutButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message reads as a resource name rather than a number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
