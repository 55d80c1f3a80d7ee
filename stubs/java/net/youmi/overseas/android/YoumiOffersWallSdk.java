// Stand-in for the Youmi offer-wall SDK's entry class (not served): keeps key and user, reads the wall's config, opens the offer list.
package net.youmi.overseas.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import session.AppSession;

import tracker.UsageMonitor;

import util.RequestBodyBuilder;

public final class YoumiOffersWallSdk {
    /** The wall's config as the init call gives it. */
    static final class Config {
        String coinUnit;
        boolean nativeOpen;
    }

    private YoumiOffersWallSdk() {}

    public static void init(Context context, String appKey) {
        AppSession session = AppSession.getInstance();
        session.context = context.getApplicationContext();
        session.appKey = appKey;
        ApiClient.getInstance().<Config>post("init", RequestBodyBuilder.build(new HashMap<>()), Config.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0 && response.data != null) {
                        session.coinUnit = response.data.coinUnit;
                        session.nativeOpenEnabled = response.data.nativeOpen;
                    }
                }, e -> Log.e("youmiOffersWall", "init", e));
        UsageMonitor.instance.resume();
    }

    public static void startOffersWall(Activity activity, String userId) {
        AppSession.getInstance().userId = userId;
        activity.startActivity(new Intent(activity, YoumiOffersActivity.class));
    }
}
