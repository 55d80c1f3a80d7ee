/*
 * Gives the offer wall's screens one creation sequence, plus shared helpers for a network-error
 * dialog and short toasts.
 */
package net.youmi.overseas.android.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import net.youmi.overseas.android.R;

import widget.LoadingDialog;
import widget.TipsDialog;

/** Base of the offer wall's screens: sets the layout, then initViews and loadContent. */
public abstract class YoumiBaseActivity extends FragmentActivity {
    public Context context;
    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void loadContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before the subclass hooks run, so initViews and loadContent can use it.
        context = this;
        // The layout must be inflated before initViews looks up views, and loadContent runs last
        // so it sees initialised views.
        setContentView(getLayoutId());
        initViews();
        loadContent();
    }

    /** The detail screen passes 0, which keeps the theme's status bar colour. */
    public void initStatusBar(int color) {
    }

    public void showNetworkErrorDialog() {
        // Nothing is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        TipsDialog dialog = new TipsDialog(this);
        dialog.messageView.setText(R.string.youmi_network_error);
        dialog.show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
