/*
 * Gets the device's Google Play advertising id and caches the first success in adIdInfo, then
 * notifies a callback. Off the main thread it first binds to the Play services identifier service
 * and queries it with raw binder transactions. If that yields no id, or when called on the main
 * thread, it falls back to AdvertisingIdClient called through reflection. The method is static
 * synchronized, so concurrent callers wait, and once an id is cached later calls return at once.
 * AdServiceConnection hands the binder from the connection callback to the waiting thread through
 * a one-slot queue.
 */
package app.analytics;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import logging.LogConfig;

public final class AdvertisingIdFetcher {

    public static AdInfo adIdInfo;

    /**
     * Every path that returns normally calls callback.onComplete when callback is non-null, even
     * when no id was found, so callers must check adIdInfo themselves.
     */
    public static synchronized void fetchAdvertisingId(Application application, Callback callback) {
        Objects.toString(adIdInfo);
        boolean debugEnabled = Logger.debugEnabled;
        LogConfig.isEnabled();
        if (adIdInfo != null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        LogConfig.isEnabled();

        AdServiceConnection adConn = null;
        // ServiceConnection callbacks arrive on the main thread, so waiting for the binder there
        // could not succeed before the timeout; the main thread goes straight to the reflection
        // path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogConfig.isEnabled();
        } else {
            try {
                adConn = new AdServiceConnection();
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");
                if (application.bindService(intent, adConn, Context.BIND_AUTO_CREATE)) {
                    // If no connection arrives within 3000 ms this is null, and the transact below
                    // throws. The catch logs that before the reflection fallback runs.
                    IBinder binder = adConn.awaitBinder();
                    // query the advertising id service directly over the binder
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String adIdForServer;
                    try {
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // With flags 0 the call blocks until the service replies, and
                        // readException rethrows a failure reported by the service as a local
                        // exception.
                        binder.transact(1, data, reply, 0);
                        reply.readException();
                        adIdForServer = reply.readString();
                    } finally {
                        // Recycling in finally returns both parcels to the pool even when transact
                        // or a read throws.
                        reply.recycle();
                        data.recycle();
                    }
                    Parcel limitData = Parcel.obtain();
                    Parcel limitReply = Parcel.obtain();
                    try {
                        limitData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        limitData.writeInt(1);
                        binder.transact(2, limitData, limitReply, 0);
                        limitReply.readException();
                        // This int is read from the reply but not stored; AdInfo keeps only the id
                        // string.
                        limitReply.readInt();
                    } finally {
                        limitReply.recycle();
                        limitData.recycle();
                    }
                    // Set only after both transactions succeed; any exception leaves adIdInfo
                    // null, so the fallback below runs.
                    adIdInfo = new AdInfo(adIdForServer);
                }
            } catch (Exception e) {
                Logger.logErrorMessage("AdvertisingIdClient, get GAID error: " + e.getMessage());
            } finally {
                // Unbinding in finally releases the binding on every exit from the try, whether or
                // not an id was read.
                if (adConn != null) {
                    application.unbindService(adConn);
                }
            }
            if (adIdInfo != null) {
                if (callback != null) {
                    callback.onComplete();
                }
                return;
            }
        }

        try {
            LogConfig.isEnabled();
            // On failure adIdInfo stays null, so a later call tries both paths again.
            adIdInfo = fetchAdvertisingIdInfo(application);
        } catch (Exception e) {
            if (LogConfig.isEnabled()) {
                Log.w("AOA", Log.getStackTraceString(e));
            }
        }

        if (callback != null) {
            callback.onComplete();
        }
    }

    public static AdInfo fetchAdvertisingIdInfo(Application application) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The class object passed as receiver is ignored because getAdvertisingIdInfo is static.
        // Reflection failures propagate through the throws clause, and a null id makes toString
        // throw, which the caller also catches.
        Object infoInstance = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", Context.class).invoke(AdvertisingIdClient.class, application);
        Method getId = infoInstance.getClass().getMethod("getId");
        Method isLimitAdTrackingEnabled = infoInstance.getClass().getMethod("isLimitAdTrackingEnabled");
        Object advertisingId = getId.invoke(infoInstance);
        String idString = advertisingId.toString();
        Object limitAdTracking = isLimitAdTrackingEnabled.invoke(infoInstance);
        ((Boolean) limitAdTracking).booleanValue();
        return new AdInfo(idString);
    }

    /**
     * A Google Play Advertising ID.
     */
    public static final class AdInfo {
        public final String id;

        public AdInfo(String adId) {
            id = adId;
        }
    }

    public static final class AdServiceConnection implements ServiceConnection {
        /**
         * Capacity 1: it holds the single binder, and put blocks if a second connection arrives
         * before the first binder is taken.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue;
        public boolean bound;

        public AdServiceConnection() {
            bound = false;
            binderQueue = new LinkedBlockingQueue<IBinder>(1);
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Throwable t) {
                Logger.logErrorMessage(t.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }

        /**
         * Callable once per connection; a second call throws IllegalStateException. poll returns
         * null on timeout instead of throwing.
         */
        public IBinder awaitBinder() throws InterruptedException {
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            return binderQueue.poll(3000, TimeUnit.MILLISECONDS);
        }
    }

    public interface Callback {
        void onComplete();
    }
}
