/*
 * Wraps an inflated talme_vio_fragment layout so that its fourteen child views can be read as
 * typed fields without repeated lookups. A caller either goes through one of the two inflate
 * methods, which both end in bind, or passes an existing root to bind directly. bind looks up each
 * id under the root in a fixed order and builds the object only once every lookup has found a
 * view. The first id that finds nothing is named in a NullPointerException instead. The instance
 * keeps no other state, and nothing here changes the views after construction.
 */
package nl.ah.appie.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import com.google.android.material.appbar.AppBarLayout;
import nl.ah.appie.framework.ui.search.SearchBarComposeView;
import nl.ah.appie.util.progressindicatorview.ProgressIndicatorView;

/**
 * View binding for layout/talme_vio_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class TalmeVioFragmentBinding implements ViewBinding {

    /**
     * The layout's root, returned by getRoot; bind only produces an instance when the view it is
     * given is a CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Two AppBarLayouts are kept apart by id: this one comes from app_bar_layout, while
     * searchAppBarLayout comes from search_app_bar_layout.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final AppBarLayout searchAppBarLayout;

    @NonNull
    public final SearchBarComposeView searchView;

    @NonNull
    public final LinearLayout bonusTopBar;

    @NonNull
    public final LinearLayout periodSwitcher;

    @NonNull
    public final ImageView periodSwitcherChevron;

    @NonNull
    public final TextView onlyPossibleWeekText;

    @NonNull
    public final FrameLayout gridSwitchContainer;

    @NonNull
    public final Spinner gridSwitchSpinner;

    @NonNull
    public final TextView chooseCategory;

    @NonNull
    public final RecyclerView grid;

    @NonNull
    public final ProgressIndicatorView talmeVioProgress;

    /**
     * Stores the views as given, without checking them; bind reaches this constructor only after
     * every lookup has returned a view, so a direct caller must supply non-null views itself.
     */
    public TalmeVioFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull AppBarLayout searchAppBarLayout, @NonNull SearchBarComposeView searchView, @NonNull LinearLayout bonusTopBar, @NonNull LinearLayout periodSwitcher, @NonNull ImageView periodSwitcherChevron, @NonNull TextView onlyPossibleWeekText, @NonNull FrameLayout gridSwitchContainer, @NonNull Spinner gridSwitchSpinner, @NonNull TextView chooseCategory, @NonNull RecyclerView grid, @NonNull ProgressIndicatorView talmeVioProgress) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.searchAppBarLayout = searchAppBarLayout;
        this.searchView = searchView;
        this.bonusTopBar = bonusTopBar;
        this.periodSwitcher = periodSwitcher;
        this.periodSwitcherChevron = periodSwitcherChevron;
        this.onlyPossibleWeekText = onlyPossibleWeekText;
        this.gridSwitchContainer = gridSwitchContainer;
        this.gridSwitchSpinner = gridSwitchSpinner;
        this.chooseCategory = chooseCategory;
        this.grid = grid;
        this.talmeVioProgress = talmeVioProgress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is left
     * unattached.
     */
    @NonNull
    public static TalmeVioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TalmeVioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the parent only supplies
        // layout parameters here and the root can be added explicitly below.
        View root = inflater.inflate(R.layout.talme_vio_fragment, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so a missing id throws after the root is already inside
        // the parent.
        return bind(root);
    }

    /**
     * Returns the binding only if all fourteen views are found. For example, if the layout lacks
     * toolbar_title, the first two lookups succeed, id is set to R.id.toolbar_title, the break
     * skips the return, and the exception message ends with that id's resource name.
     */
    @NonNull
    public static TalmeVioFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Leaving this labeled block by break skips the return; id then still holds the id that
        // found nothing, which the code after the block turns into the error.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.search_app_bar_layout;
            AppBarLayout searchAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchAppBarLayout == null) {
                break missingId;
            }
            id = R.id.search_view;
            SearchBarComposeView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.bonus_top_bar;
            LinearLayout bonusTopBar = ViewBindings.findChildViewById(rootView, id);
            if (bonusTopBar == null) {
                break missingId;
            }
            id = R.id.period_switcher;
            LinearLayout periodSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (periodSwitcher == null) {
                break missingId;
            }
            id = R.id.period_switcher_chevron;
            ImageView periodSwitcherChevron = ViewBindings.findChildViewById(rootView, id);
            if (periodSwitcherChevron == null) {
                break missingId;
            }
            id = R.id.only_possible_week_text;
            TextView onlyPossibleWeekText = ViewBindings.findChildViewById(rootView, id);
            if (onlyPossibleWeekText == null) {
                break missingId;
            }
            id = R.id.grid_switch_container;
            FrameLayout gridSwitchContainer = ViewBindings.findChildViewById(rootView, id);
            if (gridSwitchContainer == null) {
                break missingId;
            }
            id = R.id.grid_switch_spinner;
            Spinner gridSwitchSpinner = ViewBindings.findChildViewById(rootView, id);
            if (gridSwitchSpinner == null) {
                break missingId;
            }
            id = R.id.choose_category;
            TextView chooseCategory = ViewBindings.findChildViewById(rootView, id);
            if (chooseCategory == null) {
                break missingId;
            }
            id = R.id.grid;
            RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }
            id = R.id.talme_vio_progress;
            ProgressIndicatorView talmeVioProgress = ViewBindings.findChildViewById(rootView, id);
            if (talmeVioProgress == null) {
                break missingId;
            }
            // The root is cast only after all lookups pass; a root of any other type throws
            // ClassCastException here.
            return new TalmeVioFragmentBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, toolbarTitle, searchAppBarLayout, searchView, bonusTopBar, periodSwitcher, periodSwitcherChevron, onlyPossibleWeekText, gridSwitchContainer, gridSwitchSpinner, chooseCategory, grid, talmeVioProgress);
        }
        // getResourceName gives the full package:type/entry name, so the message shows which id
        // was missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
