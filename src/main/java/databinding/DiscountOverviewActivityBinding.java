/*
 * Wraps the views of the discount_overview_activity layout so callers reach its toolbar and
 * discount list as typed fields. Either inflate overload creates the layout and passes its root to
 * bind, which looks up each required child in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. bind can also wrap a root inflated elsewhere. The fields are
 * final and set once by the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/discount_overview_activity.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class DiscountOverviewActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView discountList;

    public DiscountOverviewActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView discountList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.discountList = discountList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DiscountOverviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountOverviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than parent, which is what bind needs, while parent still supplies layout params; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.discount_overview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountOverviewActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A break leaves this block with id still set to the lookup that failed: with the toolbar
        // found but no discount_list, the message ends with id/discount_list.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.discount_list;
            RecyclerView discountList = ViewBindings.findChildViewById(rootView, id);
            if (discountList == null) {
                break missingId;
            }
            return new DiscountOverviewActivityBinding((LinearLayout) rootView, toolbar, discountList);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
