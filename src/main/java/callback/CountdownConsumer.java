/*
 * Handles each countdown tick for YoumiTaskDetailActivity: it writes the time left into
 * doTaskView, and at zero it disposes the activity's subscription and asks the presenter to load
 * the offer again.
 */
package callback;

import io.reactivex.functions.Consumer;

import java.util.Locale;

import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

/** Shows the seconds left before the step may be started again; at zero reloads the detail. */
public final class CountdownConsumer implements Consumer<Long> {
    private final YoumiTaskDetailActivity activity;
    private final long totalSeconds;

    public CountdownConsumer(YoumiTaskDetailActivity activity, long totalSeconds) {
        this.activity = activity;
        this.totalSeconds = totalSeconds;
    }

    @Override
    public void accept(Long tick) {
        if (activity.isDestroyed()) {
            return;
        }
        // Tick n means n+1 seconds have passed. With totalSeconds 90, tick 0 gives 89 and shows
        // "01:29", and tick 89 gives 0, which falls through to the reload.
        long remaining = totalSeconds - (tick + 1);
        if (remaining > 0) {
            activity.doTaskView.setText(String.format(Locale.US, "%02d:%02d", remaining / 60, remaining % 60));
            return;
        }
        if (activity.countdownSubscription != null) {
            activity.countdownSubscription.dispose();
            activity.countdownSubscription = null;
        }
        activity.presenter.load(activity.offerId);
    }
}
