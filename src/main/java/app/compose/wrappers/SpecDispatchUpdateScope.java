package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.zalvelia.details2.OrderSummaryComposables;
import app.order.viewdata2.ZalveLiaViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Target must be a Modifier for kind 0 and ZalveLiaViewData for any other kind, or the cast
 * fails.
 */
public final class SpecDispatchUpdateScope implements Function2 {
  public SpecDispatchUpdateScope(Object target, int changed, int kind) {
    this.kind = kind;
    this.target = target;
    this.changed = changed;
  }

  // Selects the composable to recompose: 0 for the empty text, otherwise the complaint section
  public final int kind;

  public final Object target;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    int kind = this.kind;
    Composer composer = (Composer) composerObject;
    Integer flags = (Integer) flagsObject;
    // Any kind other than 0 falls through to the complaint section.
    switch (kind) {
    case 0:
      flags.intValue();
      // Sets the low bit of the saved changed mask; the incoming flags are ignored in both
      // branches.
      int textChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      EmptyTextSection.showEmptyText((Modifier) target, composer, textChanged);
      return Unit.INSTANCE;
    }
    flags.intValue();
    int complaintChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    OrderSummaryComposables.ComplaintSection((ZalveLiaViewData) target, composer, complaintChanged);
    return Unit.INSTANCE;
  }

}
