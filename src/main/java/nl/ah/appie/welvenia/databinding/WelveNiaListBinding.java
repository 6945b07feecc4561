/*
 * Binds the welve_nia_list layout: the toolbar, the receipts RecyclerView, the no-receipt image,
 * title and text, and the progress indicator, each found by id under the CoordinatorLayout root.
 * inflate hands the new root to bind, and bind either returns all seven views in one object or
 * throws, so callers never get a partly filled binding.
 */
package nl.ah.appie.welvenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/welve_nia_list.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class WelveNiaListBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView receiptsRecyclerView;

    @NonNull
    public final ImageView noReceiptImage;

    @NonNull
    public final TextView noReceiptTitle;

    @NonNull
    public final TextView noReceiptText;

    @NonNull
    public final ProgressIndicatorView progressIndicator;

    /**
     * Takes views already found; nothing here checks them, so a caller building it directly owns
     * that guarantee.
     */
    public WelveNiaListBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView receiptsRecyclerView, @NonNull ImageView noReceiptImage, @NonNull TextView noReceiptTitle, @NonNull TextView noReceiptText, @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.receiptsRecyclerView = receiptsRecyclerView;
        this.noReceiptImage = noReceiptImage;
        this.noReceiptTitle = noReceiptTitle;
        this.noReceiptText = noReceiptText;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WelveNiaListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching; the root is left detached for the
        // caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelveNiaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false on purpose: with true, inflate would return parent, and bind would
        // receive the parent rather than this layout's root.
        View root = inflater.inflate(R.layout.welve_nia_list, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelveNiaListBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Every failed lookup breaks out of this labelled block to the error path below with id
        // still holding the missing view; success returns from inside.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.receipts_recycler_view;
            // The search covers rootView's children and their subtrees, not rootView itself.
            RecyclerView receiptsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (receiptsRecyclerView == null) {
                break missingId;
            }
            id = R.id.no_receipt_image;
            ImageView noReceiptImage = ViewBindings.findChildViewById(rootView, id);
            if (noReceiptImage == null) {
                break missingId;
            }
            id = R.id.no_receipt_title;
            TextView noReceiptTitle = ViewBindings.findChildViewById(rootView, id);
            if (noReceiptTitle == null) {
                break missingId;
            }
            id = R.id.no_receipt_text;
            TextView noReceiptText = ViewBindings.findChildViewById(rootView, id);
            if (noReceiptText == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The root cast holds only if welve_nia_list keeps a CoordinatorLayout at its top.
            return new WelveNiaListBinding((CoordinatorLayout) rootView, toolbar, receiptsRecyclerView, noReceiptImage, noReceiptTitle, noReceiptText, progressIndicator);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // Only the first missing view is named; later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
