/*
 * Replays one of three composables, picked by a kind the caller passes in directly. Kind 0 shows
 * SimpleSection.showSection and kind 1 shows AdContentKt.LoadingPlaceholder, both with target as a
 * Modifier. Every other value shows RecipeVariantComponents.SheetHeader with target as a
 * Function0.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.recipe.ui4.RecipeVariantComponents;

import app.adui.AdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TargetDispatchUpdateScope implements Function2 {
  public TargetDispatchUpdateScope(Object target, int changed, int kind) {
    this.kind = kind;
    this.target = target;
    this.changed = changed;
  }

  // Selects the composable to recompose and how the target is cast
  public final int kind;

  public final Object target;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    int kind = this.kind;
    Composer composer = (Composer) composerObject;
    Integer flags = (Integer) flagsObject;
    switch (kind) {
    case 0:
      flags.intValue();
      int sectionChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      SimpleSection.showSection((Modifier) target, composer, sectionChanged);
      return Unit.INSTANCE;
    case 1:
      flags.intValue();
      int placeholderChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      AdContentKt.LoadingPlaceholder((Modifier) target, composer, placeholderChanged);
      return Unit.INSTANCE;
    }
    // The default path covers any kind besides 0 and 1, e.g. 2 or -5; target must be a Function0
    // here or the cast throws.
    flags.intValue();
    int headerChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    RecipeVariantComponents.SheetHeader((Function0) target, composer, headerChanged);
    return Unit.INSTANCE;
  }

}
