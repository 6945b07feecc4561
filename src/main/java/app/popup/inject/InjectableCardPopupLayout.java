/*
 * LinearLayout base that gets its members from a lazily created view component manager. When built
 * from XML attributes, it injects them into itself as a CardPopupView.
 */
package app.popup.inject;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nl.ah.appie.belbetor.popups.views.CardPopupView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableCardPopupLayout
        extends LinearLayout
        implements GeneratedComponentManager<Object>
{
	public ViewComponentManager componentManager;
	public boolean injected = false;

	public InjectableCardPopupLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Injection is skipped in edit mode, such as layout previews, and the flag keeps it to one
		// run per view.
		if (!this.isInEditMode() && !this.injected)
		{
			this.injected = true;
			var entryPoint = (CardPopupViewInjector)this.generatedComponent();
			entryPoint.inject((CardPopupView)this);
		}

	}

	/**
	 * This constructor only calls super and does not inject.
	 */
	public InjectableCardPopupLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final Object generatedComponent()
	{
		if (this.componentManager == null)
		{
			this.componentManager = new ViewComponentManager(this, false);
		}

		return this.componentManager.generatedComponent();
	}
}
