package app.ui.callback;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.install.model.UpdateAvailability;

import tasks.SuccessListener;
import app.update.AppUpdateInfo;
import app.update.AppUpdateOptions;

import com.lorbelio.road.SplashActivity;

/**
 * Chooses between starting the update flow and continuing into the app.
 */
public final class AppUpdateSuccessListener implements SuccessListener {
    public final SplashActivity activity;

    public AppUpdateSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;

        if (appUpdateInfo.updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.getPendingIntent(AppUpdateOptions.defaultOptions()) != null) {
            // Once the flow starts, this listener does not move past the splash. If the flow's
            // intent cannot be sent, the app goes on as when no update is available.
            try {
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity.context);
                Log.e("TAG", "onCreate:startUpdateFlowForResult part activarte ");

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                activity.continueToApp();
            }
        } else {
            Log.e("TAG", "onCreate:startUpdateFlowForResult else part activarte ");

            activity.continueToApp();
        }
    }
}
