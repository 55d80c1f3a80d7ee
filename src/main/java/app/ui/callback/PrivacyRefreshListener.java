/*
 * On a swipe-to-refresh gesture, reloads the privacy activity's page from its current pageUrl
 * field, so changing that field changes what a refresh loads.
 */
package app.ui.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbelio.road.PrivacyActivity;

public final class PrivacyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PrivacyActivity activity;

    public PrivacyRefreshListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadPage(activity.pageUrl);
    }
}
