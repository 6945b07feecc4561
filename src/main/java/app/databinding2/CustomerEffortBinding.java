/*
 * Holds the views of the customer_effort layout that callers use, each found once by id when the
 * binding is made. inflate builds the view tree and hands it to bind. bind looks up all nineteen
 * child views in a fixed order and either passes them with the root to the constructor or throws
 * an exception naming the first id it could not find. The fields are final and set only by the
 * constructor, so a binding never changes which views it points at.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/customer_effort.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class CustomerEffortBinding implements ViewBinding {

    /**
     * The root view that bind was given, cast to LinearLayout; bind throws ClassCastException when
     * the root is any other view class.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under id tv_title. bind assigns each lookup to a local of its field's type, so a view
     * of another class at that id fails with ClassCastException instead of being stored.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ImageView ivTooltip;

    @NonNull
    public final LinearLayout highestContainer;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final ConstraintLayout clLegendComponent;

    @NonNull
    public final TextView tvLegendHigh;

    @NonNull
    public final TextView legendLow;

    /**
     * The five constraint layouts clFirstView to clFifthView are found by ids spelled in camel
     * case, unlike the snake case ids of the other views.
     */
    @NonNull
    public final ConstraintLayout clFirstView;

    @NonNull
    public final ConstraintLayout clSecondView;

    @NonNull
    public final ConstraintLayout clThirdView;

    @NonNull
    public final ConstraintLayout clFourthView;

    @NonNull
    public final ConstraintLayout clFifthView;

    @NonNull
    public final AppCompatTextView tvAdvice2;

    /**
     * Held as a plain View, so any view class at id iv_marker is accepted.
     */
    @NonNull
    public final View ivMarker;

    @NonNull
    public final View secondOfStart;

    @NonNull
    public final View middle;

    @NonNull
    public final AppCompatTextView neutralTextView;

    @NonNull
    public final View nextToEnd;

    @NonNull
    public final View emojiEnd;

    /**
     * Stores the views as given, without checking them; bind is the path that proves each one is
     * present.
     */
    public CustomerEffortBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull ImageView ivTooltip, @NonNull LinearLayout highestContainer, @NonNull TextView tvError, @NonNull ConstraintLayout clLegendComponent, @NonNull TextView tvLegendHigh, @NonNull TextView legendLow, @NonNull ConstraintLayout clFirstView, @NonNull ConstraintLayout clSecondView, @NonNull ConstraintLayout clThirdView, @NonNull ConstraintLayout clFourthView, @NonNull ConstraintLayout clFifthView, @NonNull AppCompatTextView tvAdvice2, @NonNull View ivMarker, @NonNull View secondOfStart, @NonNull View middle, @NonNull AppCompatTextView neutralTextView, @NonNull View nextToEnd, @NonNull View emojiEnd) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivTooltip = ivTooltip;
        this.highestContainer = highestContainer;
        this.tvError = tvError;
        this.clLegendComponent = clLegendComponent;
        this.tvLegendHigh = tvLegendHigh;
        this.legendLow = legendLow;
        this.clFirstView = clFirstView;
        this.clSecondView = clSecondView;
        this.clThirdView = clThirdView;
        this.clFourthView = clFourthView;
        this.clFifthView = clFifthView;
        this.tvAdvice2 = tvAdvice2;
        this.ivMarker = ivMarker;
        this.secondOfStart = secondOfStart;
        this.middle = middle;
        this.neutralTextView = neutralTextView;
        this.nextToEnd = nextToEnd;
        this.emojiEnd = emojiEnd;
    }

    /**
     * Returns the LinearLayout root, covariant with the View that ViewBinding.getRoot declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached.
     */
    @NonNull
    public static CustomerEffortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent always false and then adds the root itself when asked. This way
     * bind always receives the layout's own root view, not the parent that LayoutInflater returns
     * when it attaches.
     */
    @NonNull
    public static CustomerEffortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.customer_effort, parent, false);
        // Callers passing true must also pass a non-null parent; with null, this line throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes an already inflated customer_effort root and checks every required child before
     * building the binding, so a binding always holds nineteen non-null views.
     */
    @NonNull
    public static CustomerEffortBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's id,
        // skipping the return. Control therefore leaves the block this way only after a miss.
        missingId: {
            // Lookups run in field order, so when several views are absent the error names the
            // first of them, starting with tv_title.
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_tooltip;
            ImageView ivTooltip = ViewBindings.findChildViewById(rootView, id);
            if (ivTooltip == null) {
                break missingId;
            }
            id = R.id.highest_container;
            LinearLayout highestContainer = ViewBindings.findChildViewById(rootView, id);
            if (highestContainer == null) {
                break missingId;
            }
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.cl_legend_component;
            ConstraintLayout clLegendComponent = ViewBindings.findChildViewById(rootView, id);
            if (clLegendComponent == null) {
                break missingId;
            }
            id = R.id.tv_legend_high;
            TextView tvLegendHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvLegendHigh == null) {
                break missingId;
            }
            id = R.id.legend_low;
            TextView legendLow = ViewBindings.findChildViewById(rootView, id);
            if (legendLow == null) {
                break missingId;
            }
            id = R.id.clFirstView;
            ConstraintLayout clFirstView = ViewBindings.findChildViewById(rootView, id);
            if (clFirstView == null) {
                break missingId;
            }
            id = R.id.clSecondView;
            ConstraintLayout clSecondView = ViewBindings.findChildViewById(rootView, id);
            if (clSecondView == null) {
                break missingId;
            }
            id = R.id.clThirdView;
            ConstraintLayout clThirdView = ViewBindings.findChildViewById(rootView, id);
            if (clThirdView == null) {
                break missingId;
            }
            id = R.id.clFourthView;
            ConstraintLayout clFourthView = ViewBindings.findChildViewById(rootView, id);
            if (clFourthView == null) {
                break missingId;
            }
            id = R.id.clFifthView;
            ConstraintLayout clFifthView = ViewBindings.findChildViewById(rootView, id);
            if (clFifthView == null) {
                break missingId;
            }
            id = R.id.tv_advice2;
            AppCompatTextView tvAdvice2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvice2 == null) {
                break missingId;
            }
            id = R.id.iv_marker;
            View ivMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivMarker == null) {
                break missingId;
            }
            id = R.id.second_of_start;
            View secondOfStart = ViewBindings.findChildViewById(rootView, id);
            if (secondOfStart == null) {
                break missingId;
            }
            id = R.id.middle;
            View middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }
            id = R.id.neutral_text_view;
            AppCompatTextView neutralTextView = ViewBindings.findChildViewById(rootView, id);
            if (neutralTextView == null) {
                break missingId;
            }
            id = R.id.next_to_end;
            View nextToEnd = ViewBindings.findChildViewById(rootView, id);
            if (nextToEnd == null) {
                break missingId;
            }
            id = R.id.emoji_end;
            View emojiEnd = ViewBindings.findChildViewById(rootView, id);
            if (emojiEnd == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups succeeded; the root cast happens here, after
            // the children were found.
            return new CustomerEffortBinding((LinearLayout) rootView, tvTitle, ivTooltip, highestContainer, tvError, clLegendComponent, tvLegendHigh, legendLow, clFirstView, clSecondView, clThirdView, clFourthView, clFifthView, tvAdvice2, ivMarker, secondOfStart, middle, neutralTextView, nextToEnd, emojiEnd);
        }
        // getResourceName turns the missing id into its package, type and entry name for the
        // message. It throws Resources.NotFoundException if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
