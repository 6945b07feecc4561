/*
 * Component contract that ChooseAlternativeProductActivityBase.inject casts to so it can inject
 * the activity.
 */
package app.ui.content;

import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity;

public interface ChooseAlternativeProductInjector {
    void injectActivity(ChooseAlternativeProductActivity chooseAlternativeProductActivity);
}
