/*
 * Ties the football club search intro layout to typed fields. Either inflate method builds the
 * views and hands the root to bind. Bind looks up the toolbar, the club label and the pick-later
 * button in that order, and either returns a binding or throws, naming the first id it could not
 * find.
 */
package n40;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/activity_football_club_search_intro.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class ActivityFootballClubSearchIntroBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView pickClubLabel;

    @NonNull
    public final Button pickLaterAction;

    /**
     * The constructor takes the views as given and checks nothing; bind is the path that checks
     * each one.
     */
    public ActivityFootballClubSearchIntroBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView pickClubLabel, @NonNull Button pickLaterAction) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.pickClubLabel = pickClubLabel;
        this.pickLaterAction = pickLaterAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFootballClubSearchIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFootballClubSearchIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and then adds the view itself, so that root is the
        // layout's own root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_football_club_search_intro, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFootballClubSearchIntroBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A failed lookup breaks out of this block with id still holding that view's id, so only a
        // full set of views reaches the return.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.pick_club_label;
            TextView pickClubLabel = ViewBindings.findChildViewById(rootView, id);
            if (pickClubLabel == null) {
                break missingId;
            }
            id = R.id.pick_later_action;
            Button pickLaterAction = ViewBindings.findChildViewById(rootView, id);
            if (pickLaterAction == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new ActivityFootballClubSearchIntroBinding((LinearLayout) rootView, toolbar, pickClubLabel, pickLaterAction);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
