/*
 * Countdown that waits ten seconds and then makes the activity's character animation and profile
 * button visible. Its one-second ticks do nothing, and it runs only once start() is called.
 */
package app.ui.callback;

import android.os.CountDownTimer;
import android.view.View;

import com.lorbelio.road.MainActivity;

public final class ViewRevealTimer extends CountDownTimer {
    public final MainActivity activity;

    public ViewRevealTimer(MainActivity activity) {
        // The total is 10000 ms and the tick interval is 1000 ms, so onFinish fires after about
        // ten seconds.
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        activity.characterAnimation.setVisibility(View.VISIBLE);
        activity.characterAnimation.setVisibility(View.VISIBLE);
        activity.profileButton.setVisibility(View.VISIBLE);

    }
}
