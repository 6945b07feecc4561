package binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import F4.a_2;

/**
 * View binding holding a constraint root and two text views.
 */
public final class TwoTextBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Both text views are required and are not null.
     */
    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
