/*
 * Entry point whose one method supplies a CardPopupView's injected members.
 */
package app.popup.inject;

import nl.ah.appie.belbetor.popups.views.CardPopupView;

public interface CardPopupViewInjector
{
	void inject(CardPopupView popup);
}
