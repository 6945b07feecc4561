/*
 * Binds the loading panel of the progress indicator: a Lottie progress animation, a small progress
 * bar and a title inside a content panel. bind checks them one by one under a linear-layout root
 * and throws with the first missing id's name. When all are found, the root and the four views are
 * stored for direct access.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.eldevex.albertheijn.R;

/**
 * Binding for layout/progress_indicator_loading.xml: a Lottie animation, a progress bar and a title, inside
 * the progressContentLoading panel. The root and the panel are both linear layouts and are not the same view.
 */
public final class ProgressRowBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; the content panel is a separate view beneath
     * it.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final LottieAnimationView loadingViewLottieProgress;
    @NonNull public final ProgressBar loadingViewSmallProgress;
    @NonNull public final TextView loadingViewTitle;
    @NonNull public final LinearLayout progressContentLoading;
    public ProgressRowBinding(@NonNull LinearLayout root, @NonNull LottieAnimationView loadingViewLottieProgress, @NonNull ProgressBar loadingViewSmallProgress, @NonNull TextView loadingViewTitle, @NonNull LinearLayout progressContentLoading) { this.root = root; this.loadingViewLottieProgress = loadingViewLottieProgress; this.loadingViewSmallProgress = loadingViewSmallProgress; this.loadingViewTitle = loadingViewTitle; this.progressContentLoading = progressContentLoading; }
    @Override @NonNull public final View getRoot() { return root; }

    /**
     * Order of checks: Lottie progress, small progress bar, title, panel. If several are absent,
     * the error names the earliest in that list.
     */
    @NonNull
    public static ProgressRowBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A break from this block leaves id set to the failed lookup for the message below;
        // falling off its end never happens, because the return is its last step.
        missingId: {
            id = R.id.loading_view_lottie_progress;
            LottieAnimationView loadingViewLottieProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewLottieProgress == null) {
                break missingId;
            }
            id = R.id.loading_view_small_progress;
            ProgressBar loadingViewSmallProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewSmallProgress == null) {
                break missingId;
            }
            id = R.id.loading_view_title;
            TextView loadingViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewTitle == null) {
                break missingId;
            }
            id = R.id.progress_content_loading;
            LinearLayout progressContentLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressContentLoading == null) {
                break missingId;
            }
            // The root must be a LinearLayout, since the cast runs only after all four views are
            // found; another type throws ClassCastException here.
            return new ProgressRowBinding((LinearLayout) rootView, loadingViewLottieProgress, loadingViewSmallProgress, loadingViewTitle, progressContentLoading);
        }
        // If loading_view_title is the first missing view, the message ends
        // ":id/loading_view_title".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
