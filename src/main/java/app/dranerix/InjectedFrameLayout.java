/*
 * FrameLayout base that builds a view component lazily through ViewComponentManager and, in the
 * two-argument constructor, binds itself once as a BelbetorListView through ListViewBinder.
 */
package app.dranerix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.components.ComponentHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import nl.ah.appie.belbetor.list.BelbetorListView;

public abstract class InjectedFrameLayout extends FrameLayout implements ComponentHolder {

    public ViewComponentManager componentManager;

    public boolean initialized;

    public InjectedFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Binding is skipped when isInEditMode() is true, as in layout previews; the flag limits
        // binding to one run per instance.
        if (this.initialized || isInEditMode()) {
            return;
        }
        this.initialized = true;
        ((ListViewBinder) component()).bindListView((BelbetorListView) this);
    }

    @Override
    public final Object component() {
        if (this.componentManager == null) {
            // Built without a lock on first use; the false argument goes straight to
            // ViewComponentManager.
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * This constructor neither sets initialized nor binds, so a view built through it is not bound
     * by this class.
     */
    public InjectedFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
