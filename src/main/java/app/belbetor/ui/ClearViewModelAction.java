/*
 * A no-argument callback that closes the held StoreInfoFragment through
 * FragmentExtensions.dismissOrGoBack when invoked, then returns Unit as Kotlin's Function0
 * requires.
 */
package app.belbetor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.helpers.FragmentExtensions;

public final class ClearViewModelAction implements Function0 {
  public final StoreInfoFragment fragment;

  public ClearViewModelAction(StoreInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    FragmentExtensions.dismissOrGoBack(fragment);
    return Unit.INSTANCE;
  }
}
