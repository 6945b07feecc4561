package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/customer_effort.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class CustomerEffortBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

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

    public CustomerEffortBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivTooltip, @NonNull LinearLayout highestContainer, @NonNull TextView tvError, @NonNull ConstraintLayout clLegendComponent, @NonNull TextView tvLegendHigh, @NonNull TextView legendLow) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivTooltip = ivTooltip;
        this.highestContainer = highestContainer;
        this.tvError = tvError;
        this.clLegendComponent = clLegendComponent;
        this.tvLegendHigh = tvLegendHigh;
        this.legendLow = legendLow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CustomerEffortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerEffortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.customer_effort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerEffortBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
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
            return new CustomerEffortBinding((LinearLayout) rootView, tvTitle, ivTooltip, highestContainer, tvError, clLegendComponent, tvLegendHigh, legendLow);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
