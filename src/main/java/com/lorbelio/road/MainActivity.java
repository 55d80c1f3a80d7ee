/*
 * Runs the main dashboard: onCreate builds a full-screen layout, loads a game page into a WebView
 * when the network is available, wires buttons to the profile, transaction, offers, notification
 * and character screens, then shows a progress dialog while it posts a dialogmsg request through
 * the queue shared in App. The listeners for that request receive this activity, and
 * showAnnouncementDialog closes the progress dialog before showing a message built from stored
 * preferences. Each onResume posts a notification-count request and runs the VPN and root
 * warnings. The activity and context fields both hold this instance for helpers and listeners.
 */
package com.lorbelio.road;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorbelio.road.characters.Character_Page;
import com.lorbelio.road.notification.NotificationPage;
import com.lorbelio.road.profile.Profile;
import com.lorbelio.road.sdkoffers.Offers_Activity;
import com.lorbelio.road.transaction.Transaction_Status;
import com.squareup.picasso.Picasso;

import app.ui.callback.DismissDialogClickListener;
import app.ui.callback.DismissDialogListener;
import app.ui.callback.DialogResponseListener;
import app.ui.callback.CookieWebViewClient;
import app.ui.callback.MainErrorListener;
import app.ui.callback.MainNetworkErrorListener;
import app.ui.callback.NotificationResponseListener;
import app.ui.callback.SilentWebChromeClient;
import app.ui.callback.ViewRevealTimer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.support.AppUtils;
import app.support.JsonRequest;
import app.support.RootDetector;

import locale.CountryUtils;

public class MainActivity extends AppCompatActivity {
    public WebView webView;
    /**
     * Created and shown in onCreate; showAnnouncementDialog dismisses it if it is showing.
     */
    public ProgressDialog loadingDialog;
    public LottieAnimationView characterAnimation;
    public ImageView profileButton;
    /**
     * Both are set to this in onCreate; anything that reads them earlier sees null.
     */
    public MainActivity activity, context;
    /**
     * Played by each navigation button and released in onDestroy.
     */
    public MediaPlayer clickSound;
    public TextView headerText;

    /**
     * Loads every requested address into the same WebView instead of handing it to another app.
     * onCreate sets a second client right after loadUrl, which replaces this one.
     */
    public static final class InlineWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }
    /**
     * Reads the logo file name, title and description stored under the i_ preference keys, closes
     * the loading dialog if it is up, and shows a custom dialog. The logo is fetched with Picasso
     * from the img/ folder under the base URL; a stored name logo.png, for example, loads the base
     * URL followed by img/logo.png.
     */
    public final void showAnnouncementDialog() {
        String i_stat_save = AppUtils.getPref(activity,"i_status_true");
        i_stat_save.equals("1");
        // The null check lets this method run even when no loading dialog exists.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        String i_logo_mess = AppUtils.getPref(activity,"i_logo_mess");
        String i_title_mess = AppUtils.getPref(activity,"i_title_mess");
        String i_desc_mess = AppUtils.getPref(activity,"i_desc_mess");

        final Dialog hmsg = new Dialog(activity);
        hmsg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hmsg.setContentView(R.layout.hmsg_dialog);
        hmsg.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Back presses and outside taps leave it open, so it closes only through the listeners
        // attached to the close icon and the try button.
        hmsg.setCancelable(false);
        ImageView i_logo = hmsg.findViewById(R.id.i_logo);
        TextView i_title = hmsg.findViewById(R.id.i_title);
        TextView i_desc = hmsg.findViewById(R.id.i_desc);
        Button i_try = hmsg.findViewById(R.id.i_try);
        Picasso.get().load(App.getBaseUrl()+"img/" + i_logo_mess).into(i_logo, null);
        i_title.setText(i_title_mess);
        i_desc.setText(i_desc_mess);
        ImageView i_cancel_d = hmsg.findViewById(R.id.i_cancel_d);
        i_cancel_d.setOnClickListener(new DismissDialogListener(hmsg));
        i_try.setOnClickListener(new DismissDialogClickListener(hmsg));
        hmsg.show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this precedes the layout
        // call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dashboard);
        activity = context = this;
        clickSound = MediaPlayer.create(this, R.raw.click);
        MediaPlayer successSound = MediaPlayer.create(activity, R.raw.success);

        headerText = findViewById(R.id.header_text);
        ConstraintLayout notification = findViewById(R.id.notification_layout);

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, NotificationPage.class));
            }
        });

        // Without a connection the WebView is never set up and AppUtils.showExitDialog is shown
        // instead; the rest of onCreate still runs and still sends the dialogmsg request.
        if(AppUtils.isNetworkConnected(MainActivity.this)) {

            webView = findViewById(R.id.web);
            // The game address is stored Base64-encoded under _gameurl and is decoded as UTF-8
            // before loading.
            String uri = AppUtils.getPref(activity, "_gameurl");
            byte[] valueDecoded = Base64.decode(uri, Base64.DEFAULT);
            String gameUrl = new String(valueDecoded, StandardCharsets.UTF_8);

            webView.setWebViewClient(new InlineWebViewClient());
            webView.setWebChromeClient(new SilentWebChromeClient());
            webView.getSettings().setLoadsImagesAutomatically(true);
            // JavaScript, DOM storage and database storage are enabled so the loaded page can run
            // its scripts and keep local data.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setGeolocationEnabled(true);
            webView.loadUrl(gameUrl);
            // Set after loadUrl, so this client replaces InlineWebViewClient and receives the
            // callbacks for the page that is loading.
            webView.setWebViewClient(new CookieWebViewClient(this));
        }else{
            AppUtils.showExitDialog(MainActivity.this);
        }


        profileButton = findViewById(R.id.menu);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                startActivity(new Intent(activity, Profile.class));
            }
        });
        TextView transaction = findViewById(R.id.transaction);
        transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                        Intent intent = new Intent(activity, Transaction_Status.class);
                        startActivity(intent);
            }
        });

        TextView earn = findViewById(R.id.earn);
        earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                // The offers screen opens only after the user accepts the ad notice; choosing no
                // just closes the alert.
                Intent offersIntent = new Intent(activity, Offers_Activity.class);
                new AlertDialog.Builder(activity)
                        .setTitle("Attention!")
                        .setMessage("The page you are trying to open contains ads for our partners, and we do not pay for any app downloads or ratings you make from within the ads. If you agree, click Yes.")
                        .setNegativeButton("no", null)
                        .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                startActivity(offersIntent);
                            }
                        })
                        .create()
                        .show();
            }
        });



        // The detected country is saved under user_country each time this screen is created.
        String country = CountryUtils.getCountry(activity);
        AppUtils.savePref(activity,"user_country",country);

        characterAnimation = findViewById(R.id.lottie_character);
        characterAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                startActivity(new Intent(activity, Character_Page.class));
            }
        });

        new ViewRevealTimer(MainActivity.this).start();

        loadingDialog = new ProgressDialog(activity);
        loadingDialog
                .setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icon, null));
        loadingDialog.setTitle("Data processing");
        loadingDialog.setMessage("please wait..");

        loadingDialog.setCancelable(false);
        // The dialog was created just above, so the null check always passes; it is shown unless
        // already visible and cannot be cancelled by the user, so it stays up until code dismisses
        // it, as showAnnouncementDialog does.
        if (!(loadingDialog == null)) {
            if (!(loadingDialog.isShowing())) {
                loadingDialog.show();
            }
        }

        HashMap<String,String> dialogmsg = new HashMap<>();
        dialogmsg.put("dialog", "ok");
        Log.e("TAG","dialogmsg: "+dialogmsg);

        // Posts dialog=ok to api/dialogmsg.php under the base URL; DialogResponseListener and
        // MainErrorListener both receive this activity to act on the outcome.
        JsonRequest hmsgReq = new JsonRequest(
                Request.Method.POST, App.getBaseUrl() + "api/" + "dialogmsg" + ".php", dialogmsg,
                new DialogResponseListener(this),
                new MainErrorListener(this)
        );
        // Each attempt gets a 20000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        hmsgReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        App.getInstance().addToRequestQueue(hmsgReq, "json_login_req");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the notification-count request is sent again each
        // time, with the stored user_id.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("select_notification", "ok");
        params.put("user_id", AppUtils.getPref(activity, "user_id"));
        // Creating request object
        JsonRequest selectNotifiReq = new JsonRequest(
                Request.Method.POST, App.getBaseUrl() + "api/" + "select-notifi-num" + ".php", params,
                new NotificationResponseListener(this),
                new MainNetworkErrorListener(this)
        );
        selectNotifiReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        App.getInstance().addToRequestQueue(selectNotifiReq, "json_login_reqss");

        // The VPN warning is checked before the root warning on every resume.
        RootDetector.showVpnWarning(activity);
        RootDetector.showRootWarning(activity);
    }

    @Override
    public final void onBackPressed(){
        // Leaving needs confirmation: only Yes calls the superclass onBackPressed, and No just
        // closes the alert.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        MainActivity.super.onBackPressed();
                    }
                }).create().show();
    }

    @Override
    public final void onDestroy() {
        // Frees the click sound's player before the superclass tears the activity down.
        clickSound.release();
        super.onDestroy();
    }

}
