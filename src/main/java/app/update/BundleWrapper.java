/*
 * Serves several unrelated roles through one object, chosen by what the payload holds. A Field
 * serves toString when kind is 4, a Bundle serves the notification accessors, an
 * AppSetClientHolder serves the Task continuation, an EventRecorder serves logEvent, a
 * ServiceHolder serves log, and a Context serves ContextProvider when it reads the payload. The
 * methods do not check kind before casting, so calling one on a wrapper with another payload type
 * throws ClassCastException. The notification accessors read and write fixed Bundle keys, and the
 * continuation maps app set ID failures to a retry or a plain exception.
 */
package app.update;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import measurement.EventRecorder;
import measurement.EventSink;
import measurement.LogChannel;
import measurement.ServiceHolder;
import measurement.ServiceLogger;
import support.AppSetClientHolder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

public final class BundleWrapper
    implements Continuation, EventSink, com.onesignal.NotificationBundle {

    /**
     * Only toString reads kind; the other methods rely on the payload type alone.
     */
    public final int kind;

    /**
     * Not final; the constructors set it, and its runtime type decides which methods work.
     */
    public Object payload;

    public BundleWrapper(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 4 wraps a reflected Field; a null field fails at once with NullPointerException.
     */
    public BundleWrapper(Field field) {
        this.kind = 4;
        Objects.requireNonNull(field);
        this.payload = field;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return ((Field) payload).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Object then(Task task) {
        AppSetClientHolder appSet = (AppSetClientHolder) payload;
        // Successful and cancelled tasks pass through unchanged, as do failures that are not an
        // ApiException.
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof ApiException)) {
            return task;
        }
        switch (((ApiException)exception).getStatusCode()) {
            // API_NOT_CONNECTED and codes 43001 to 43003 retry by asking the client again and
            // return that new task.
            case CommonStatusCodes.API_NOT_CONNECTED:
            case 43001:
            case 43002:
            case 43003:
                return appSet.client.getAppSetIdInfo();
            // Code 43000 and TIMEOUT become plain exceptions with a message. Any other code
            // returns the original failed task.
            case 43000:
                return Tasks.forException(new Exception(
                        "Failed to get app set ID due to an internal error. Please try again later."));
            case CommonStatusCodes.TIMEOUT:
                return Tasks.forException(new Exception(
                        "The operation to get app set ID timed out. Please try again later."));
        }
        return task;
    }

    /**
     * Kind 5 starts with an empty Bundle for the notification accessors below.
     */
    public BundleWrapper() {
        kind = 5;
        payload = new Bundle();
    }

    @Override
    public final String getJsonPayload() {
        return ((Bundle) payload).getString("json_payload");
    }

    @Override
    public final boolean hasAndroidNotificationId() {
        return ((Bundle) payload).containsKey("android_notif_id");
    }

    @Override
    public final Long getTimestamp() {
        // Bundle.getLong returns 0 for a missing key, so this is never null and a missing
        // timestamp reads as 0.
        return ((Bundle) payload).getLong("timestamp");
    }

    @Override
    public final boolean isRestoring() {
        return ((Bundle) payload).getBoolean("is_restoring", false);
    }

    @Override
    public final Object getBundle() {
        return (Bundle) payload;
    }

    @Override
    public final Integer getAndroidNotificationId() {
        // Returns 0 when the key is absent. Use hasAndroidNotificationId() to tell that apart from a
        // stored 0.
        return ((Bundle) payload).getInt("android_notif_id");
    }

    @Override
    public final void setTimestamp(Long timestamp) {
        ((Bundle) payload).putLong("timestamp", timestamp);
    }

    @Override
    public final void setJsonPayload(String jsonPayload) {
        ((Bundle) payload).putString("json_payload", jsonPayload);
    }

    @Override
    public final void logEvent(String origin, Bundle params) {
        // Only a null or empty origin records the event, under origin "auto" and name "_err",
        // stamped with the current wall-clock time.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");

        }
        ((EventRecorder) payload).recordEvent("auto", "_err", params, true, true, System.currentTimeMillis());
    }

    public final void log(int level, String message, List args, boolean monitor, boolean persisted) {
        LogChannel channel;
        // Levels pick a channel: 1 debug, 2 error, 4 info, 5 warning, and any other level verbose.
        // For levels 2 and 5, monitor wins, then persisted chooses between the persisted and
        // transient logs; for example, level 5 with monitor false and persisted false gives
        // warningTransientLog.
        switch (level) {
            case 1:
                channel = ((ServiceHolder) payload).service.getLogger().debugLog;
                break;
            case 2:
                ServiceLogger logger = ((ServiceHolder) payload).service.getLogger();
                if (monitor) {
                    channel = logger.errorMonitorLog;
                } else if (!persisted) {
                    channel = logger.errorTransientLog;
                } else {
                    channel = logger.errorLog;
                }
                break;
            case 4:
                channel = ((ServiceHolder) payload).service.getLogger().infoLog;
                break;
            case 5:
                ServiceLogger warningLogger = ((ServiceHolder) payload).service.getLogger();
                if (monitor) {
                    channel = warningLogger.warningMonitorLog;
                } else if (!persisted) {
                    channel = warningLogger.warningTransientLog;
                } else {
                    channel = warningLogger.warningLog;
                }
                break;
            default:
                channel = ((ServiceHolder) payload).service.getLogger().verboseLog;
                break;
        }
        // One to three args go to the matching overload; zero or more than three log the message
        // alone and drop the args. The one-arg overload takes the argument before the message.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message);
                    return;
                } else {
                    channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                    return;
                }
            } else {
                channel.logWithTwoArgs(message, args.get(0), args.get(1));
                return;
            }
        }
        channel.logWithArg(args.get(0), message);
    }
}
