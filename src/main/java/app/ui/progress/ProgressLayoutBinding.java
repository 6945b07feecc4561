/*
 * View binding for a screen with a toolbar, an image, a title, body text, a progress indicator and
 * two buttons. bind looks up each child by id in a fixed order and builds the binding only when
 * all seven are found; otherwise it throws. The constructor does no lookup and stores the views as
 * given.
 */
package app.ui.progress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class ProgressLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ProgressIndicatorView progressView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;

    /**
     * Note the order: subtitleView comes before titleView. bind passes the R.id.text view as
     * subtitleView and the R.id.title view as titleView.
     */
    public ProgressLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull ProgressIndicatorView progressView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.progressView = progressView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
    /**
     * Looks the views up by the ids the member error fixer's binder reads (MemberErrorFixerFragment); a missing one is named.
     */
    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a failed check still holds the id just searched. For
        // example, a layout lacking R.id.title skips every later lookup and reaches the throw with
        // id equal to R.id.title.
        int id = R.id.image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.secondaryButton;
                Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = R.id.title;
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = R.id.text;
                        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            id = R.id.uIkitLoadingSpinner;
                            ProgressIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
                            if (progressView != null) {
                                id = R.id.uiKitToolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    // Casts the root to ConstraintLayout, so a root of another
                                    // type throws ClassCastException even when all seven children
                                    // are present.
                                    return new ProgressLayoutBinding((ConstraintLayout) rootView, imageView, primaryButton, secondaryButton, subtitleView, titleView, progressView, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed null check; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
