/*
 * Finishes the popup activity when its fragment back stack becomes empty, so popping the last
 * fragment closes the popup.
 */
package app.synovex;

import androidx.fragment.app.FragmentManager;

import nl.ah.appie.synovex.popup.SynoVexPopupActivity;

public final class PopupBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final SynoVexPopupActivity activity;

    public PopupBackStackListener(SynoVexPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();

        // Zero entries means nothing is left to go back to; any other count leaves the activity
        // open.
        if (backStackEntryCount == 0) {
            activity.finish();
        }
    }
}
