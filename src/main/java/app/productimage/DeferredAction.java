/*
 * Runs one of several no-argument actions on its source, chosen by kind: kind 0 returns the index
 * of the selected thumbnail, kind 1 binds the bottom sheet fragment's views into a
 * CoordinatorToolbarBinding, kind 2 tracks a sorting-store change event, and any other kind
 * invokes the source as a Function0. The source must have the type that the chosen kind casts it
 * to.
 */
package app.productimage;

import app.analytics.events3.SortingStoreChangedEvent;
import app.analytics.events3.MyListActionHandler;
import app.listmenu.ShoppingListDependencies;
import app.binding.CoordinatorToolbarBinding;
import app.bottomsheet2.BottomSheetFragment;
import app.productimage.pager.PagerIndicatorViewData;

import zoomimage.ProductImageViewData;

import kotlin.reflect.KProperty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object source;

    /**
     * The int constructor lets callers pick any kind, and every kind above 2 falls to the default
     * branch.
     */
    public DeferredAction(Object object, int n) {
        this.kind = n;
        this.source = object;
    }

    /** The sort sheet's store row while a store is chosen: tracks the store choice as a change (kind 2). */
    public DeferredAction(ShoppingListDependencies dependencies) {
        this(dependencies, 2);
    }

    @Override
    public final Object invoke() {
        Object object = this.source;
        switch (this.kind) {
            case 0: {
                // Index of the first selected thumbnail, or -1 when none is selected
                Iterator<ProductImageViewData> iterator = ((PagerIndicatorViewData) object).thumbnails.iterator();
                // Counts the unselected thumbnails passed so far. With thumbnails [unselected,
                // selected, unselected], the loop counts one, reaches the selected entry and
                // returns 1; an empty list returns -1.
                int n = 0;
                while (true) {
                    if (iterator.hasNext()) {
                        if (!iterator.next().isSelected) {
                            n++;
                            continue;
                        }
                    } else {
                        n = -1;
                    }
                    return n;
                }
            }
            case 1: {
                KProperty<Object>[] delegatedProperties = BottomSheetFragment.delegatedProperties;
                // requireView throws if the fragment has no view yet, so this kind works only
                // after the fragment's view exists.
                View view = ((BottomSheetFragment) object).requireView();
                // Tracks the id of the view being looked up, for the error message
                int n = 2131361924;
                // The lookups run in a fixed order, and n is updated just before each one, so when
                // a lookup fails n holds the id of that view. The AppBarLayout, LinearLayout and
                // FragmentContainerView are only checked for presence and are not kept in the
                // binding.
                if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131361924) != null) {
                    n = 2131362002;
                    FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362002);
                    if (layout != null) {
                        n = 2131362259;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362259) != null) {
                            n = 2131362501;
                            if ((FragmentContainerView) ViewBindings.findChildViewById(view, 2131362501) != null) {
                                n = 2131363455;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131363455);
                                if (toolbar != null) {
                                    return new CoordinatorToolbarBinding((CoordinatorLayout) view, layout, toolbar);
                                }
                            }
                        }
                    }
                }
                // This line is reached only when a lookup returned null; the resource name of the
                // failing id goes into the exception message.
                String string = view.getResources().getResourceName(n);
                throw new NullPointerException("Missing required view with ID: ".concat(string));
            }
            case 2: {
                MyListActionHandler analyticsManager = ((ShoppingListDependencies) object).analyticsManager;
                analyticsManager.getClass();
                // The event is built with true and sent through the handler's event tracker, and
                // the branch then returns Unit.
                SortingStoreChangedEvent backPressedLambda = new SortingStoreChangedEvent(true);
                analyticsManager.eventTracker.track(backPressedLambda);
                return Unit.INSTANCE;
            }
            default: {
                ((Function0) object).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
