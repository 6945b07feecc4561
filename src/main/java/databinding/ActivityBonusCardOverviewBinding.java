/*
 * Binds the views of the bonus card overview layout: its LinearLayout root, the toolbar, a
 * progress state view and the seldeNex text view. inflate is the only way to build one, because
 * the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

import progress.ProgressStateView;

public final class ActivityBonusCardOverviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ProgressStateView createDigitalSeldeNexProgress;
    @NonNull
    public final TextView seldeNex;

    private ActivityBonusCardOverviewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull ProgressStateView createDigitalSeldeNexProgress, @NonNull TextView seldeNex) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.createDigitalSeldeNexProgress = createDigitalSeldeNexProgress;
        this.seldeNex = seldeNex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBonusCardOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root is created but never attached to any view group.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_bonus_card_overview, null, false);
        // Finds the three children by id in the inflated root and hands them to the private
        // constructor in the order the fields are declared.
        return new ActivityBonusCardOverviewBinding(root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.create_digital_selde_nex_progress), root.findViewById(R.id.selde_nex));
    }
}
