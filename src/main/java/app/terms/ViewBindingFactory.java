/*
 * Produces a value chosen by kind, with the target cast to the type that branch expects. Kinds 0
 * and 1 build view bindings for an AboutFragment and a StoreDetailFragment by looking up every
 * required child of the fragment's root view in a fixed order. Kind 2 reads the navigation start
 * destination from a ProductDetailsComposeActivity intent. Kind 3 clears a Compose MutableState
 * flag, and any other kind calls a one-argument function with true. The binding kinds throw unless
 * the fragment's view currently exists.
 */
package app.terms;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import app.databinding.StoreDetailBinding;
import app.ui.binding2.AboutBinding;

import androidx.compose.runtime.MutableState;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nl.ah.appie.product.details.ui.view.ProductDetailsComposeActivity;
import nl.ah.appie.store.ui.OpeningHoursRowView;
import nl.ah.appie.store.ui.StoreDetailFragment;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.view.CenteredIconButton;
import nl.ah.appie.util.widget.AppieAppBar;

public final class ViewBindingFactory implements Function0 {
    /**
     * Selects the branch in invoke. A target of the wrong type for its kind is not caught here and
     * fails with ClassCastException at invoke time.
     */
    public final int kind;
    public final Object target;

    public ViewBindingFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                AboutFragment.Companion companion = AboutFragment.Companion;
                // requireView throws IllegalStateException before onCreateView or after
                // onDestroyView. This supplier must therefore only be invoked while the about view
                // exists.
                View aboutView = ((AboutFragment) obj).requireView();
                // Holds the ID currently being looked up and advances before each lookup, so a
                // null lookup falls through to the throw carrying the first missing ID. For
                // example, if the first three text views are found but the fourth is null, the
                // throw reads the fourth ID.
                int aboutMissingId = 2131361812;
                // findChildViewById searches the root's descendants by ID. If a view is found but
                // has another type, the cast throws ClassCastException instead of a missing-view
                // report.
                TextView textView = (TextView) ViewBindings.findChildViewById(aboutView, 2131361812);
                if (textView != null) {
                    aboutMissingId = 2131361813;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(aboutView, 2131361813);
                    if (textView2 != null) {
                        aboutMissingId = 2131361814;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(aboutView, 2131361814);
                        if (textView3 != null) {
                            aboutMissingId = 2131361815;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(aboutView, 2131361815);
                            if (textView4 != null) {
                                aboutMissingId = 2131361816;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(aboutView, 2131361816);
                                if (textView5 != null) {
                                    aboutMissingId = 2131361817;
                                    // Kept as a plain View because the binding only needs it as a
                                    // View, so any widget type with this ID is accepted.
                                    View childView = ViewBindings.findChildViewById(aboutView, 2131361817);
                                    if (childView != null) {
                                        aboutMissingId = 2131361818;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(aboutView, 2131361818);
                                        if (textView6 != null) {
                                            aboutMissingId = 2131361819;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(aboutView, 2131361819);
                                            if (textView7 != null) {
                                                aboutMissingId = 2131361820;
                                                View childView2 = ViewBindings.findChildViewById(aboutView, 2131361820);
                                                if (childView2 != null) {
                                                    aboutMissingId = 2131361821;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(aboutView, 2131361821);
                                                    if (textView8 != null) {
                                                        aboutMissingId = 2131361924;
                                                        AppieAppBar appieAppBar = (AppieAppBar) ViewBindings.findChildViewById(aboutView, 2131361924);
                                                        if (appieAppBar != null) {
                                                            aboutMissingId = 2131362205;
                                                            // The LinearLayout and NestedScrollView are only
                                                            // checked for presence. The layout must contain
                                                            // them, but the binding does not store them.
                                                            if (((LinearLayout) ViewBindings.findChildViewById(aboutView, 2131362205)) != null) {
                                                                aboutMissingId = 2131362294;
                                                                if (((NestedScrollView) ViewBindings.findChildViewById(aboutView, 2131362294)) != null) {
                                                                    // The root view is cast to CoordinatorLayout and
                                                                    // becomes the binding root. The eleven stored views
                                                                    // follow in lookup order, so reordering lookups must
                                                                    // keep this argument order.
                                                                    return new AboutBinding((CoordinatorLayout) aboutView, textView, textView2, textView3, textView4, textView5, childView, textView6, textView7, childView2, textView8, appieAppBar);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the ID into its package, type and entry name for the
                // message. It throws Resources.NotFoundException if the ID is unknown to these
                // resources.
                throw new NullPointerException("Missing required view with ID: ".concat(aboutView.getResources().getResourceName(aboutMissingId)));
            case 1:
                StoreDetailFragment.Companion storeCompanion = StoreDetailFragment.Companion;
                // As with the about binding, requireView throws unless the store detail view
                // exists, so this must run between onCreateView and onDestroyView.
                View storeView = ((StoreDetailFragment) obj).requireView();
                // Tracks the first missing store view in the same way as the about lookup chain.
                // Each successful lookup moves it to the next ID before that lookup runs.
                int storeMissingId = 2131361924;
                // The app bar layout is only checked for presence and not stored. The same holds
                // for the text view checked a few lookups later.
                if (((AppBarLayout) ViewBindings.findChildViewById(storeView, 2131361924)) != null) {
                    storeMissingId = 2131362050;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(storeView, 2131362050);
                    if (imageButton != null) {
                        storeMissingId = 2131362279;
                        View childView3 = ViewBindings.findChildViewById(storeView, 2131362279);
                        if (childView3 != null) {
                            storeMissingId = 2131362454;
                            View childView4 = ViewBindings.findChildViewById(storeView, 2131362454);
                            if (childView4 != null) {
                                storeMissingId = 2131362697;
                                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(storeView, 2131362697);
                                if (imageButton2 != null) {
                                    storeMissingId = 2131362914;
                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(storeView, 2131362914);
                                    if (textView9 != null) {
                                        storeMissingId = 2131362915;
                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(storeView, 2131362915);
                                        if (textView10 != null) {
                                            storeMissingId = 2131362917;
                                            // The custom row view is cast directly. A view with
                                            // this ID of another type throws ClassCastException
                                            // rather than being reported missing.
                                            OpeningHoursRowView openingHoursRowView = (OpeningHoursRowView) ViewBindings.findChildViewById(storeView, 2131362917);
                                            if (openingHoursRowView != null) {
                                                storeMissingId = 2131362918;
                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(storeView, 2131362918);
                                                if (textView11 != null) {
                                                    storeMissingId = 2131362981;
                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(storeView, 2131362981);
                                                    if (textView12 != null) {
                                                        storeMissingId = 2131363050;
                                                        ProgressIndicatorView progressIndicatorView = (ProgressIndicatorView) ViewBindings.findChildViewById(storeView, 2131363050);
                                                        if (progressIndicatorView != null) {
                                                            storeMissingId = 2131363237;
                                                            // A ConstraintLayout Group is still a View, so
                                                            // findChildViewById finds it by ID like any child.
                                                            Group group = (Group) ViewBindings.findChildViewById(storeView, 2131363237);
                                                            if (group != null) {
                                                                storeMissingId = 2131363238;
                                                                CenteredIconButton centeredIconButton = (CenteredIconButton) ViewBindings.findChildViewById(storeView, 2131363238);
                                                                if (centeredIconButton != null) {
                                                                    storeMissingId = 2131363327;
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(storeView, 2131363327);
                                                                    if (linearLayout != null) {
                                                                        storeMissingId = 2131363328;
                                                                        if (((TextView) ViewBindings.findChildViewById(storeView, 2131363328)) != null) {
                                                                            storeMissingId = 2131363331;
                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(storeView, 2131363331);
                                                                            if (textView13 != null) {
                                                                                storeMissingId = 2131363455;
                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(storeView, 2131363455);
                                                                                if (toolbar != null) {
                                                                                    // The root is cast to ConstraintLayout and becomes
                                                                                    // the binding root. The fifteen stored views are
                                                                                    // passed in lookup order, skipping the two that are
                                                                                    // only presence-checked.
                                                                                    return new StoreDetailBinding((ConstraintLayout) storeView, imageButton, childView3, childView4, imageButton2, textView9, textView10, openingHoursRowView, textView11, textView12, progressIndicatorView, group, centeredIconButton, linearLayout, textView13, toolbar);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports the first store detail view that was not found, using the same
                // resource-name message format as the about binding.
                throw new NullPointerException("Missing required view with ID: ".concat(storeView.getResources().getResourceName(storeMissingId)));
            case 2:
                int initialValue = ProductDetailsComposeActivity.initialValue;
                Intent intent = ((ProductDetailsComposeActivity) obj).getIntent();
                // getExtras returns null when the intent has no extras. That case is routed into
                // the same failure as a missing key.
                BaseBundle extras = intent.getExtras();
                // Bundle.getString returns null both for an absent key and for a key whose value
                // is not a String. Both cases reach the throw below.
                String string = extras == null ? null : extras.getString("START_DESTINATION");
                if (string != null) {
                    return string;
                }
                // Without a String START_DESTINATION extra the supplier throws
                // IllegalStateException rather than returning null. A caller that gets a value
                // always gets a non-null destination.
                throw new IllegalStateException("Intent must contain a start destination for the navigation graph.".toString());
            case 3:
                ((MutableState) obj).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                ((Function1) obj).invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
