/*
 * Replays either a plus-minus counter or a quick entry column, and which one is fixed by the
 * constructor that built the instance. The first constructor sets kind 0 and stores
 * PlusMinViewData with two Function0 callbacks. The second sets kind 1 and stores a Modifier, a
 * List and two Function1 callbacks. invoke casts the untyped fields back to exactly those types,
 * so the casts always match the constructor used.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.bonus4.QuickEntrySection;
import app.quantity2.PlusMinViewData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;

public final class DispatchPairUpdateScope implements Function2 {
  public DispatchPairUpdateScope(PlusMinViewData viewData, Function0 onDecrementClick, Function0 onIncrementClick, int changed) {
    kind = 0;
    this.scope = androidx.compose.foundation.layout.d_2.a;
    this.data = viewData;
    // primaryCallback gets the decrement handler and secondaryCallback the increment handler, and
    // showCounter receives them in that order.
    this.primaryCallback = onDecrementClick;
    this.secondaryCallback = onIncrementClick;
    this.changed = changed;
  }

  public DispatchPairUpdateScope(Modifier modifier, List items, Function1 onPrimary, Function1 onSecondary, int changed) {
    kind = 1;
    this.scope = modifier;
    this.data = items;
    this.primaryCallback = onPrimary;
    this.secondaryCallback = onSecondary;
    this.changed = changed;
  }

  // Selects the composable to recompose: 0 for the counter, otherwise the quick entry column
  public final int kind;

  public final Object scope;

  public final Object data;

  public final Function primaryCallback;

  public final Function secondaryCallback;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    switch (kind) {
    case 0: {
      Composer composer = (Composer) composerObject;
      ((Integer) flagsObject).intValue();
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      CounterSection.showCounter((PlusMinViewData) data, (Function0) primaryCallback, (Function0) secondaryCallback, composer, updatedChanged);
      return Unit.INSTANCE;
    }}
    // Reached only for kind 1, where scope is the Modifier given to the second constructor and
    // data the List.
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    QuickEntrySection.renderQuickEntryColumn((Modifier) scope, (List) data, (Function1) primaryCallback, (Function1) secondaryCallback, composer, updatedChanged);
    return Unit.INSTANCE;
  }

}
