/*
 * Binds the error-state panel of the progress indicator: an image, a Lottie view, a retry button,
 * a title, a text and their content panel, all found by id under one root. Lookups stop at the
 * first absent view and throw with that view's resource name. When all six are found they are
 * stored with the root, which getRoot returns.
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
 * Binding for layout/progress_indicator_error.xml (the error state of the progress indicator), with one
 * retry button. Its constructor order differs from AnimatedCardBinding, with the image first, so the two
 * constructors cannot share argument lists.
 */
public final class AnimatedRowBinding implements ViewBinding {
    /**
     * The view given to bind, cast to a linear layout once all lookups have succeeded.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView errorViewImage;
    @NonNull public final LottieAnimationView errorViewLottie;
    @NonNull public final LottieAnimationButton errorViewRetryBtn;
    @NonNull public final TextView errorViewTitle;
    @NonNull public final TextView errorViewText;
    @NonNull public final LinearLayout progressContentError;
    public AnimatedRowBinding(@NonNull LinearLayout root, @NonNull ImageView errorViewImage, @NonNull LottieAnimationView errorViewLottie, @NonNull LottieAnimationButton errorViewRetryBtn, @NonNull TextView errorViewTitle, @NonNull TextView errorViewText, @NonNull LinearLayout progressContentError) { this.root = root; this.errorViewImage = errorViewImage; this.errorViewLottie = errorViewLottie; this.errorViewRetryBtn = errorViewRetryBtn; this.errorViewTitle = errorViewTitle; this.errorViewText = errorViewText; this.progressContentError = progressContentError; }
    @Override @NonNull public final View getRoot() { return root; }

    /**
     * The lookup order is image, Lottie view, retry button, title, text, panel. When several views
     * are absent, the name reported is the earliest one in that order.
     */
    @NonNull
    public static AnimatedRowBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Leaving this block early carries the id of the failed lookup down to the error path;
        // reaching its end means every view was found.
        missingId: {
            id = R.id.error_view_image;
            ImageView errorViewImage = ViewBindings.findChildViewById(rootView, id);
            if (errorViewImage == null) {
                break missingId;
            }
            id = R.id.error_view_lottie;
            LottieAnimationView errorViewLottie = ViewBindings.findChildViewById(rootView, id);
            if (errorViewLottie == null) {
                break missingId;
            }
            id = R.id.error_view_retry_btn;
            LottieAnimationButton errorViewRetryBtn = ViewBindings.findChildViewById(rootView, id);
            if (errorViewRetryBtn == null) {
                break missingId;
            }
            id = R.id.error_view_title;
            TextView errorViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorViewTitle == null) {
                break missingId;
            }
            id = R.id.error_view_text;
            TextView errorViewText = ViewBindings.findChildViewById(rootView, id);
            if (errorViewText == null) {
                break missingId;
            }
            id = R.id.progress_content_error;
            LinearLayout progressContentError = ViewBindings.findChildViewById(rootView, id);
            if (progressContentError == null) {
                break missingId;
            }
            // A root that is not a LinearLayout passes every lookup but then throws
            // ClassCastException at this cast.
            return new AnimatedRowBinding((LinearLayout) rootView, errorViewImage, errorViewLottie, errorViewRetryBtn, errorViewTitle, errorViewText, progressContentError);
        }
        // With error_view_retry_btn absent, for instance, the message reads "Missing required view
        // with ID: " followed by the full resource name ending ":id/error_view_retry_btn".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
