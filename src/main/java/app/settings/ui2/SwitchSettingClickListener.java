/*
 * Click listener that flips a setting view's toggle. It brackets the work with the Callback
 * library's enter and exit hooks.
 */
package app.settings.ui2;

import android.view.View;

import com.dynatrace.android.callback.Callback;

import nl.ah.appie.settings.view.SwitchSettingView;

public final class SwitchSettingClickListener implements View.OnClickListener {
    public final SwitchSettingView switchView;

    public SwitchSettingClickListener(SwitchSettingView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        int stable = SwitchSettingView.$stable;
        Callback.onClick_ENTER(view);
        try {
            // The toggle is found through the view's binding, so the binding must already be set
            // when a click arrives.
            switchView.binding.toggle.toggle();
            Callback.onClick_EXIT();
        } catch (Throwable e) {
            // EXIT is called on the failure path as well, so every ENTER is paired before the
            // throwable is rethrown unchanged.
            Callback.onClick_EXIT();
            throw e;
        }
    }
}
