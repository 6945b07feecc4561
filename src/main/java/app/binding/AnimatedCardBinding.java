/*
 * Binds the empty-state panel of the progress indicator. bind looks up seven child views by id
 * under a given root and, only when all are present, wraps them with the root in a holder whose
 * public final fields callers read directly. Lookups run in a fixed order and stop at the first
 * absent view, whose id becomes the resource name in the thrown error.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import nl.ah.appie.util.view.LottieAnimationButton;

import com.eldevex.albertheijn.R;

/**
 * Binding for layout/progress_indicator_empty.xml (the empty state of the progress indicator), rooted at a
 * linear layout that holds the progressContentEmpty panel. The constructor takes the retry button before the
 * image, so argument order must match exactly.
 */
public final class AnimatedCardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to a linear layout; getRoot hands it back.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final LottieAnimationButton emptyViewRetryBtn;
    @NonNull public final ImageView emptyViewImage;
    @NonNull public final LottieAnimationView emptyViewLottie;
    @NonNull public final LottieAnimationButton emptyViewFooter;
    @NonNull public final TextView emptyViewTitle;
    @NonNull public final TextView emptyViewText;
    @NonNull public final LinearLayout progressContentEmpty;
    public AnimatedCardBinding(@NonNull LinearLayout root, @NonNull LottieAnimationButton emptyViewRetryBtn, @NonNull ImageView emptyViewImage, @NonNull LottieAnimationView emptyViewLottie, @NonNull LottieAnimationButton emptyViewFooter, @NonNull TextView emptyViewTitle, @NonNull TextView emptyViewText, @NonNull LinearLayout progressContentEmpty) { this.root = root; this.emptyViewRetryBtn = emptyViewRetryBtn; this.emptyViewImage = emptyViewImage; this.emptyViewLottie = emptyViewLottie; this.emptyViewFooter = emptyViewFooter; this.emptyViewTitle = emptyViewTitle; this.emptyViewText = emptyViewText; this.progressContentEmpty = progressContentEmpty; }
    @Override @NonNull public final View getRoot() { return root; }

    /**
     * Ids are checked in this order: retry button, image, Lottie view, footer, title, text,
     * content panel. If several are missing, only the first in that order is reported, and no
     * binding is created unless all seven are found.
     */
    @NonNull
    public static AnimatedCardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A break from this labelled block skips the return and falls through to the error path
        // with id still holding the view that was not found.
        missingId: {
            id = R.id.empty_view_retry_btn;
            // findChildViewById walks rootView's children in order and searches each subtree, so
            // rootView's own id is never matched; a root that is not a ViewGroup yields null here.
            LottieAnimationButton emptyViewRetryBtn = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewRetryBtn == null) {
                break missingId;
            }
            id = R.id.empty_view_image;
            ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewImage == null) {
                break missingId;
            }
            id = R.id.empty_view_lottie;
            LottieAnimationView emptyViewLottie = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewLottie == null) {
                break missingId;
            }
            id = R.id.empty_view_footer;
            LottieAnimationButton emptyViewFooter = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewFooter == null) {
                break missingId;
            }
            id = R.id.empty_view_title;
            TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewTitle == null) {
                break missingId;
            }
            id = R.id.empty_view_text;
            TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewText == null) {
                break missingId;
            }
            id = R.id.progress_content_empty;
            LinearLayout progressContentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (progressContentEmpty == null) {
                break missingId;
            }
            // The cast happens only after every lookup succeeds, so a root that is not a
            // LinearLayout fails with a ClassCastException rather than the missing-view error.
            return new AnimatedCardBinding((LinearLayout) rootView, emptyViewRetryBtn, emptyViewImage, emptyViewLottie, emptyViewFooter, emptyViewTitle, emptyViewText, progressContentEmpty);
        }
        // For example, with no empty_view_image the message ends in ":id/empty_view_image", taken
        // from the name getResourceName returns.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
