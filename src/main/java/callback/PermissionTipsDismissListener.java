/*
 * Dismiss listener that opens the system usage-access settings screen, or the general settings
 * screen when nothing handles that action.
 */
package callback;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

/** After the usage-access tips, takes the user to the settings where it is granted. */
public final class PermissionTipsDismissListener implements DialogInterface.OnDismissListener {
    private final YoumiTaskDetailActivity activity;

    public PermissionTipsDismissListener(YoumiTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
