/*
 * Relays a switch's checked-state change to a Kotlin callback. The callback receives the id of the
 * SwitchSettingView and the new state.
 */
package app.settings.ui2;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import nl.ah.appie.settings.view.SwitchSettingView;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Function2 callback;
    public final SwitchSettingView switchView;

    public SwitchCheckedListener(Function2 function2, SwitchSettingView switchSettingView) {
        this.callback = function2;
        this.switchView = switchSettingView;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int stable = SwitchSettingView.$stable;
        // The id comes from the stored setting view, not from the CompoundButton that fired. The
        // two arguments are boxed as Integer and Boolean for Function2.
        this.callback.invoke(this.switchView.getId(), Boolean.valueOf(z));
    }
}
