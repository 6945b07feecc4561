package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AppieListView extends ListView {

    public AppieListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppieListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AppieListView(final Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     * 
     * When enabling, {@link #onSizeChanged(int, int, int, int)} is called with the current size
     * so the fast scroller lays itself out again.
     */
    @Override
    public void setFastScrollEnabled(final boolean enabled) {
        super.setFastScrollEnabled(enabled);
        if (enabled) {
            // Passing the current size as both new and old size lets the fast scroller recompute
            // its layout without any real resize; when disabling, nothing is redone.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }
}
