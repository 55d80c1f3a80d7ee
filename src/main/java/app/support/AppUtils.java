/*
 * Static helpers shared by the app's screens: string preferences in one private file, a network
 * check, a blocking dialog for no network, a short toast, an email check and hiding the soft
 * keyboard. Nothing is kept beyond the SharedPreferences file named by PREFS.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lorbelio.road.R;

public final class AppUtils {
    public static final String PREFS = "app_prefs";

    private AppUtils() {}

    public static String getPref(Context context, String key) {
        // An absent key returns the empty string, never null, so callers can call equals on the
        // result without a null check.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void savePref(Context context, String key, String value) {
        // apply() writes to disk in the background and returns at once, while getPref sees the new
        // value right away.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showExitDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or a tap outside cannot close it; the user has to choose retry
        // or exit.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_connection_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // recreate() rebuilds the activity, so its creation steps run again.
                activity.recreate();
            }
        });
        dialog.findViewById(R.id.btn_connection_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidEmail(CharSequence email) {
        // Pattern.matcher throws on a null argument, so callers must pass a non-null value.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token for the input method manager, so nothing
        // is hidden.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
