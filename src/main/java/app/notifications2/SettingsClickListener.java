/*
 * Dialog button listener that opens notification settings through NotificationSettingsHelper with
 * the context given at construction, ignoring which button was pressed.
 */
package app.notifications2;

import android.content.Context;
import android.content.DialogInterface;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public SettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NotificationSettingsHelper.openNotificationSettings(this.context);
    }
}
