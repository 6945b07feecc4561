/*
 * Renders either an empty-state view or a caption, chosen by kind, from one stored object.
 */
package app.cookbook.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.bonus.ui.SeldeNexKt;
import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
  public SwitchLambda(Object content, int changedFlags, int kind) {
    this.kind = kind;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  public final int kind;

  /**
   * Its type follows kind: a Function0 for kind 0, a UiText otherwise.
   */
  public final Object content;

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    switch (kind) {
        case 0:  {
          // The stored flags gain bit 0 before updateChangedFlags, so 4 enters as 5.
          EmptyStateKtKt.emptyState((Function0) content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
        // Every non-zero kind casts content to UiText and renders Caption.
        default:  {
          SeldeNexKt.Caption((UiText) content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
    }
  }
}
