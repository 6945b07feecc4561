/*
 * Captures every argument of ProductScreenKt.ProductScreen except the Composer and the flags, then
 * calls ProductScreen with them when invoked with a Composer. The fields are final and written
 * only in the constructor, so every invoke passes the same screen state, three list states,
 * toolbar data, search bar data, flow, change callback and snackbar host state.
 */
package app.productscreen;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.buttons.GarleTroToolbarViewData;
import app.fenvotia.presentation.DorvaRexOverviewScreenState;
import app.settings.SnackbarHostState;

import androidx.compose.foundation.lazy.LazyListState;

import shop.ui.events.SearchBarViewData;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelContentFunction implements Function2 {
   public final DorvaRexOverviewScreenState item;
   public final Function1 onChange;
   public final LazyListState colorA;
   public final LazyListState colorB;
   public final LazyListState colorC;
   public final int $$changed;
   public final GarleTroToolbarViewData config;
   public final SnackbarHostState scope;
   public final Flow theme;
   public final SearchBarViewData state;

   /**
    * The constructor order matches ProductScreen's parameter order, so each field lands in the
    * same position when forwarded.
    */
   public PanelContentFunction(DorvaRexOverviewScreenState item, LazyListState colorA, LazyListState colorB, LazyListState colorC, GarleTroToolbarViewData config, SearchBarViewData state, Flow theme, Function1 onChange, SnackbarHostState scope, int $$changed) {
      this.item = item;
      this.colorA = colorA;
      this.colorB = colorB;
      this.colorC = colorC;
      this.config = config;
      this.state = state;
      this.theme = theme;
      this.onChange = onChange;
      this.scope = scope;
      this.$$changed = $$changed;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      // The Integer argument is ignored beyond its cast. ProductScreen sees the saved flags with
      // the lowest bit set, so 8 becomes 9.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      Function1 function1 = this.onChange;
      SnackbarHostState scope_ = this.scope;
      ProductScreenKt.ProductScreen(this.item, this.colorA, this.colorB, this.colorC, this.config, this.state, this.theme, function1, scope_, composer, changed);
      return Unit.INSTANCE;
   }
}
