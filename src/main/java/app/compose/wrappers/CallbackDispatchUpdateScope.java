/*
 * Replays one of two composables, chosen by kind, from arguments held in untyped fields: kind 0
 * calls ActionLinkSection.showActionLink, and any other value calls composeOptions on the stored
 * MoreOptionsSheetFragment. The single constructor does not tie kind to argument types, so callers
 * must match them or invoke throws ClassCastException.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.cooking.base.MoreOptionsSheetFragment;
import app.model.basket.CheckBoxActionViewData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;

public final class CallbackDispatchUpdateScope implements Function2 {
  public CallbackDispatchUpdateScope(int changed, int kind, Function callback, Object receiver, Object argument) {
    this.kind = kind;
    this.callback = callback;
    this.receiver = receiver;
    this.argument = argument;
    this.changed = changed;
  }

  // Selects the composable to recompose: 0 for the action link, otherwise the options sheet
  public final int kind;

  public final Function callback;

  public final Object receiver;

  public final Object argument;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    int kind = this.kind;
    Composer composer = (Composer) composerObject;
    Integer flags = (Integer) flagsObject;
    switch (kind) {
    case 0:
      flags.intValue();
      int linkChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      // Needs receiver as a CheckBoxActionViewData, argument as a Modifier and callback as a
      // Function0.
      ActionLinkSection.showActionLink((CheckBoxActionViewData) receiver, (Modifier) argument, (Function0) callback, composer, linkChanged);
      return Unit.INSTANCE;
    }
    // Reached for every kind except 0, e.g. 1 or -1; here receiver must be a
    // MoreOptionsSheetFragment, argument a List and callback a Function1.
    flags.intValue();
    int optionsChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    ((MoreOptionsSheetFragment) receiver).composeOptions((List) argument, (Function1) callback, composer, optionsChanged);
    return Unit.INSTANCE;
  }

}
