/*
 * Callback that returns StampsOverviewScreen.OVERVIEW on every call and holds no state.
 */
package app.evlenia.overview;

import app.stamps5.StampsOverviewScreen;

import kotlin.jvm.functions.Function0;

public final class DefaultStateProvider implements Function0 {
   @Override
   public final Object invoke() {
      return StampsOverviewScreen.OVERVIEW;
   }
}
