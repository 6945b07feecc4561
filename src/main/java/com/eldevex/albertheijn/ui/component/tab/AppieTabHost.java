package com.eldevex.albertheijn.ui.component.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * The tab host at the root of the app's tabbed screens' layouts; their tabs are {@link AppieTab}s.
 */
public class AppieTabHost extends TabHost {

    /**
     * Told when the selected tab changes, with the new tab's tag.
     */
    public interface OnTabChangeListener extends TabHost.OnTabChangeListener {
    }

    public AppieTabHost(Context context) {
        super(context);
    }

    public AppieTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
