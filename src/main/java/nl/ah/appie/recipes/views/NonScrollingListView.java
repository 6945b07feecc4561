package nl.ah.appie.recipes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewGroupKt;

import app.shared.common.recipes.views.AdapterDataSetObserver;
import app.shared.common.recipes.views.DividerDrawable;
import app.shared.common.recipes.views.ItemClickListener;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

/**
 * A simple view which holds a list of items but simply draws them one after another within the view hierarchy, and
 * does not do anything with scrolling.
 */
public final class NonScrollingListView extends LinearLayoutCompat {
    public static final int DEFAULT_STYLE_ATTR;
    /**
     * Bound to this view and registered on each adapter passed to setAdapter, so the adapter's
     * data changes can reach this view.
     */
    public final AdapterDataSetObserver dataSetObserver = new AdapterDataSetObserver(this);
    public Adapter adapter;
    public Function3<? super NonScrollingListView, ? super Integer, ? super Long, Unit> onItemClickListener;

    static {
        DEFAULT_STYLE_ATTR = 0;
    }

    /**
     * Inflation constructor: items are stacked vertically with a divider between them, and no
     * default style is applied.
     */
    public NonScrollingListView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0); // Constructor used when layouts referenced in XML

        setDividerDrawable(new DividerDrawable(context));
        setOrientation(VERTICAL);
        // No adapter is set yet at construction, so this call adds no children.
        refreshChildViews();
    }

    /**
     * Rewires the click handlers of the children already added, pairing the child at position i
     * with the adapter's item id at position i. Passing null stores null but leaves the existing
     * handlers on the children.
     */
    public final void setOnItemClickListener(Function3<? super NonScrollingListView, ? super Integer, ? super Long, Unit> listener) {
        this.onItemClickListener = listener;

        final Adapter adapter = this.adapter;

        if (onItemClickListener != null && adapter != null) {
            int index = 0;
            final Iterator<View> children = ViewGroupKt.iterator(this);
            while (children.hasNext()) {
                final View child = children.next();
                final int nextIndex = index + 1;
                // Guards against the int counter wrapping negative after Integer.MAX_VALUE
                // children; it throws instead of using a negative index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                final long id = adapter.getItemId(index);
                child.setOnClickListener(new ItemClickListener(this, index, id));
                index = nextIndex;
            }
        }
    }

    /**
     * Children are matched to adapter positions by index. A child already at a position is handed
     * back to getView for reuse, and a new child is only appended when no child exists there yet.
     */
    public final void refreshChildViews() {
        final Adapter adapter = this.adapter;

        if (adapter != null) {
            final int itemCount = adapter.getCount();
            for (int i = 0; i < itemCount; i++) {
                final View existingChild = getChildAt(i);

                // Get the view for the adapter, passing in the existing view if we have one because a lot of
                // the time the client will just reuse it.
                final View child = adapter.getView(i, existingChild, this);

                // Only newly added children get a click handler here. A reused child keeps the
                // handler it was given earlier, with the index and id captured at that time.
                if (existingChild == null) {
                    // It's a newly created view
                    addView(child);

                    // The attached onClickListener will pass through the index and id
                    if (onItemClickListener != null) {
                        final long id = adapter.getItemId(i);
                        child.setOnClickListener(new ItemClickListener(this, i, id));
                    } else {
                        child.setOnClickListener(null);
                    }
                }
                // Existing views are assumed to be having their data changed by the adapter, but no other changes are
                // made.
            }
        }
    }

    public final Adapter getAdapter() {
        return adapter;
    }

    /**
     * Registers the observer on the new adapter and rebuilds the children at once, so the list
     * reflects the adapter right away.
     */
    public final void setAdapter(final Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        refreshChildViews();
    }
}
