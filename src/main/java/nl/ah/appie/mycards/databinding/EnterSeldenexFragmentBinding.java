/*
 * Exposes the Seldenex entry screen's views as final fields over a LinearLayout root: a toolbar,
 * title and description texts, an input field, a submit button, a scan link, a scroll view and a
 * progress bar. Both inflate overloads inflate the layout and hand its root to bind. bind looks
 * the eight views up one by one in declaration order and builds the binding only when all are
 * present. The first missing view ends the search, and a NullPointerException names it by resource
 * name.
 */
package nl.ah.appie.mycards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/enter_seldenex_fragment.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class EnterSeldenexFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final EditText bonusInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView scanLink;

    @NonNull
    public final ScrollView enterSeldeNexScrollView;

    @NonNull
    public final ProgressBar enterSeldeNexProgressIndicator;

    /**
     * Takes the views in the same order bind finds them. Every argument is expected to be
     * non-null, and this constructor does no checking itself.
     */
    public EnterSeldenexFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull EditText bonusInput, @NonNull Button submitButton, @NonNull TextView scanLink, @NonNull ScrollView enterSeldeNexScrollView, @NonNull ProgressBar enterSeldeNexProgressIndicator) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.bonusInput = bonusInput;
        this.submitButton = submitButton;
        this.scanLink = scanLink;
        this.enterSeldeNexScrollView = enterSeldeNexScrollView;
        this.enterSeldeNexProgressIndicator = enterSeldeNexProgressIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EnterSeldenexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root is returned detached, and its layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterSeldenexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives this layout's root. Inflating with
        // attach set to true would return the parent instead.
        View root = inflater.inflate(R.layout.enter_seldenex_fragment, parent, false);
        if (attachToParent) {
            // attachToParent being true requires a non-null parent, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnterSeldenexFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each break leaves this block with id set to the view that was just missed. Only a
        // complete run reaches the return inside it.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            // Found as an EditText, so the view with this id must be an EditText or a subclass of
            // it.
            id = R.id.bonus_input;
            EditText bonusInput = ViewBindings.findChildViewById(rootView, id);
            if (bonusInput == null) {
                break missingId;
            }
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.scan_link;
            TextView scanLink = ViewBindings.findChildViewById(rootView, id);
            if (scanLink == null) {
                break missingId;
            }
            // The scroll view and progress bar are looked up after the form views, so they are
            // reported only if everything before them exists.
            id = R.id.enter_seldenex_scroll_view;
            ScrollView enterSeldeNexScrollView = ViewBindings.findChildViewById(rootView, id);
            if (enterSeldeNexScrollView == null) {
                break missingId;
            }
            id = R.id.enter_seldenex_progress_indicator;
            ProgressBar enterSeldeNexProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (enterSeldeNexProgressIndicator == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all eight views are found. Any other
            // root type fails here with ClassCastException.
            return new EnterSeldenexFragmentBinding((LinearLayout) rootView, toolbar, titleText, descriptionText, bonusInput, submitButton, scanLink, enterSeldeNexScrollView, enterSeldeNexProgressIndicator);
        }
        // Reached only after a break. The id still holds the first view not found, for example
        // R.id.scan_link when only that one is missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
