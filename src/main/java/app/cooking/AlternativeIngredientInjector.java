/*
 * Implemented by the generated component so the context listener can inject an
 * AlternativeIngredientActivity.
 */
package app.cooking;

import nl.ah.appie.cooking.feature.component.teltelio.alternatives.AlternativeIngredientActivity;

public interface AlternativeIngredientInjector {
    void injectAlternativeIngredientActivity(AlternativeIngredientActivity alternativeIngredientActivity);
}
