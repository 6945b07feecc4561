/*
 * Gives typed access to the views of the favorite_groups_bottom_sheet layout, including the list
 * held in lordaZa and a ProgressIndicatorView. bind is the class's only factory and its
 * constructor is private, so the caller inflates the layout itself and passes its LinearLayout
 * root in. bind looks up the six children with findViewById and passes them to the constructor in
 * its parameter order.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/favorite_groups_bottom_sheet: the favourite groups sheet's close button, title,
 * progress view, groups list and its new-group and save buttons.
 */
public final class FavoriteGroupsBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final RecyclerView lordaZa;
    @NonNull
    public final Button newGroupButton;
    @NonNull
    public final Button saveButton;

    private FavoriteGroupsBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
            @NonNull TextView title, @NonNull ProgressIndicatorView progressIndicator, @NonNull RecyclerView lordaZa,
            @NonNull Button newGroupButton, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.progressIndicator = progressIndicator;
        this.lordaZa = lordaZa;
        this.newGroupButton = newGroupButton;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteGroupsBottomSheetBinding bind(@NonNull View rootView) {
        // The root is cast to LinearLayout, so any other root type throws ClassCastException; ids
        // are searched for in the root and all its descendants, so lorda_za and the buttons may
        // sit at any depth.
        return new FavoriteGroupsBottomSheetBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.close_button), rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.progress_indicator), rootView.findViewById(R.id.lorda_za),
                rootView.findViewById(R.id.new_group_button), rootView.findViewById(R.id.save_button));
    }
}
