/*
 * Replays either a text action or a campaign sheet body, and kind is fixed by the constructor. The
 * Modifier constructor sets 0, which leads to TextActionButton.actionText. The
 * IntroductionViewData constructor sets 1, which leads to CampaignSheetsKt.showSheetBody. subject
 * holds whichever value was given and is cast back to it in invoke; onClick goes to both targets.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.scratching.IntroductionViewData;

import campaign.ui.CampaignSheetsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KindDispatchUpdateScope implements Function2 {
  public KindDispatchUpdateScope(int changed, Modifier modifier, Function0 onClick) {
    kind = 0;
    this.onClick = onClick;
    this.subject = modifier;
    this.changed = changed;
  }

  public KindDispatchUpdateScope(IntroductionViewData data, Function0 onClick, int changed) {
    kind = 1;
    this.subject = data;
    this.onClick = onClick;
    this.changed = changed;
  }

  // Selects the composable to recompose: 0 for the text action, otherwise the sheet body
  public final int kind;

  public final Function0 onClick;

  public final Object subject;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    int kind = this.kind;
    Composer composer = (Composer) composerObject;
    Integer flags = (Integer) flagsObject;
    switch (kind) {
    case 0:
      flags.intValue();
      int actionChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      // actionText takes the flags and composer first, then the modifier and click handler.
      TextActionButton.actionText(actionChanged, composer, (Modifier) subject, onClick);
      return Unit.INSTANCE;
    }
    flags.intValue();
    int sheetChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    CampaignSheetsKt.showSheetBody((IntroductionViewData) subject, onClick, composer, sheetChanged);
    return Unit.INSTANCE;
  }

}
