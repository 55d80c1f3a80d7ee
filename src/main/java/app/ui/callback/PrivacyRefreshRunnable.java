/*
 * Turns the swipe-refresh spinner on before calling loadPage with the activity's pageUrl, so a
 * load started from code shows the same indicator as a swipe.
 */
package app.ui.callback;

import com.lorbelio.road.PrivacyActivity;

public final class PrivacyRefreshRunnable implements Runnable {

    public final PrivacyActivity activity;

    public PrivacyRefreshRunnable(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.swipeRefresh.setRefreshing(true);    //Show Swipe Refresh Loader
        activity.loadPage(activity.pageUrl);
    }
}
