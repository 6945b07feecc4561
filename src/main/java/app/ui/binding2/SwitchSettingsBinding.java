/*
 * View binding that holds a root view and six SwitchSettingView children in fixed order, switchOne
 * through switchSix. The constructor only stores what it is given, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.settings.view.SwitchSettingView;

public final class SwitchSettingsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SwitchSettingView switchOne;

  @NonNull
  public final SwitchSettingView switchTwo;

  @NonNull
  public final SwitchSettingView switchThree;

  @NonNull
  public final SwitchSettingView switchFour;

  @NonNull
  public final SwitchSettingView switchFive;

  @NonNull
  public final SwitchSettingView switchSix;

  /**
   * No lookup happens here. The six switches must be passed in the order of the fields they fill:
   * all share one type, so the compiler would not catch a swap.
   */
  public SwitchSettingsBinding(@NonNull final View rootView,
      @NonNull final SwitchSettingView switchOne, @NonNull final SwitchSettingView switchTwo,
      @NonNull final SwitchSettingView switchThree, @NonNull final SwitchSettingView switchFour,
      @NonNull final SwitchSettingView switchFive, @NonNull final SwitchSettingView switchSix) {
    this.rootView = rootView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
