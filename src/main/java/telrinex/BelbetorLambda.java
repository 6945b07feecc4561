/*
 * A lazy value supplier with two jobs, picked by kind. Kind 0 binds the views of a
 * TelriNexFragment into a SelfscanMyListBinding. Any other value reads stored order ids from a
 * DctOrdersTotalRepository's preferences as a list of longs. source holds the fragment or the
 * repository to match.
 */
package telrinex;

import androidx.viewbinding.ViewBindings;
import com.eldevex.albertheijn.R;

import android.view.View;
import android.widget.FrameLayout;

import databinding.SelfscanMyListBinding;
import dct.DctOrdersTotalRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.v_2;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import nl.ah.appie.app.belbetor.mylist.TelriNexFragment;
import nl.ah.appie.mylist.mylistview.widget.ListRecyclerView;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class BelbetorLambda implements Function0 {
    public final int kind;
    public final Object source;

    public BelbetorLambda(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        int kind = this.kind;
        if (kind != 0) {
            // Stored order ids, comma separated
            DctOrdersTotalRepository repository = (DctOrdersTotalRepository) source;
            // A missing key yields null, and an empty ArrayList is returned.
            String storedIdList = repository.preferences.getString("order_ids_list_key", null);
            if (storedIdList != null) {
                List idList = StringsKt.W(storedIdList, new String[]{","}, 0, 6);
                if (idList != null) {
                    Iterable ids = idList;
                    ArrayList orderIds = new ArrayList(v_2.r(ids, 10));
                    for (String id : (Iterable<String>) ids) {
                        // An element that is not a valid long makes Long.parseLong throw
                        // NumberFormatException, which escapes invoke.
                        orderIds.add(Long.valueOf(Long.parseLong(id)));
                    }
                    return CollectionsKt.A0(orderIds);
                }
            }
            return new ArrayList();
        } else {
            // Binds the fragment's views
            kotlin.reflect.KProperty<Object>[] delegatedProperties = TelriNexFragment.delegatedProperties;
            // requireView throws IllegalStateException when the fragment has no view yet.
            View rootView = ((TelriNexFragment) source).requireView();
            // missingViewId is set to each id just before that id is looked up. The error
            // therefore names the first view not found, checking the indicator before the list.
            int missingViewId = R.id.vptbShopItemsLoadingIndicator;
            ProgressIndicatorView progressIndicatorView = (ProgressIndicatorView) ViewBindings.findChildViewById(rootView, R.id.vptbShopItemsLoadingIndicator);
            if (progressIndicatorView != null) {
                missingViewId = R.id.vptbShopItemsList;
                ListRecyclerView listRecyclerView = (ListRecyclerView) ViewBindings.findChildViewById(rootView, R.id.vptbShopItemsList);
                if (listRecyclerView != null) {
                    // The root view itself is cast to FrameLayout and becomes the binding's root.
                    return new SelfscanMyListBinding((FrameLayout) rootView, progressIndicatorView, listRecyclerView);
                }
            }
            String missingId = rootView.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
