/*
 * Declares the two-step update API: fetch update info as a task, then launch the update flow from
 * a splash activity.
 */
package app.update;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.lorbelio.road.SplashActivity;

import tasks.PlayTask;

public interface AppUpdateManager {

    @NonNull
    PlayTask getAppUpdateInfo();

    public boolean startUpdateFlowForResult(
            @NonNull AppUpdateInfo appUpdateInfo,
            @NonNull SplashActivity activity) throws IntentSender.SendIntentException;
}
