/*
 * Gathers unrelated helpers behind one class. A static routine resumes a coroutine continuation
 * through its dispatcher, onto the thread's unconfined event loop, or inline. Static methods query
 * and update the running-time table through DatabaseManager, and two methods build caller-tagged
 * log lines. The class also gives small implementations of several library interfaces: a Glide
 * DiskCache that stores nothing, a Gson constructor that yields an ArrayDeque, a Tasks
 * continuation for bundles, and class-loader path helpers that call makePathElements by
 * reflection. Each database method opens the shared database and calls closeDatabase in its
 * finally block, so every open is paired with a close.
 */
package app.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.google.android.gms.internal.measurement.MeasurementFlags;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.internal.ObjectConstructor;

import measurement.FlagDefaults;
import measurement.FlagSupplier;

import kotlinx.coroutines.CompletedExceptionally;
import coroutines.CompletedState;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;

import app.assetpacks.AppLogger;

import lockfree.LockFreeSymbols;

import record.RunningTimeRecord;

import loader.ClassLoaderPatch;
import loader.ClassLoaderUtils;
import loader.DexPatcher;
import loader.FieldPatcher;
import loader.PathElementsProvider;
import loader.ReflectionHelper;

import kotlin.coroutines.Continuation;

import listener.Callback;

import database.DatabaseManager;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Every listed interface is served by this one class, and it declares no instance fields, so any
 * new SdkUtils behaves exactly like INSTANCE.
 */
public final class SdkUtils implements ObjectConstructor, FlagSupplier, SuccessContinuation, Callback, DiskCache, PathElementsProvider, DexPatcher, ClassLoaderPatch {
    /**
     * Shared instance; the patch methods below still pass freshly created instances rather than
     * this one.
     */
    public static final SdkUtils INSTANCE = new SdkUtils();
    public static final Symbol COMPLETING_ALREADY;
    public static final Symbol COMPLETING_WAITING_CHILDREN;
    public static final Symbol COMPLETING_RETRY;
    public static final Symbol TOO_LATE_TO_CANCEL;
    public static final Symbol SEALED;
    public static final CompletedState FALSE_STATE;
    public static final CompletedState TRUE_STATE;
    public static final SdkUtils NO_DECISION_INSTANCE = new SdkUtils();
    public static final Symbol UNDEFINED;
    public static final Symbol REUSABLE_CLAIMED;
    public static final LockFreeSymbols UNDEFINED_LOCK = new LockFreeSymbols(3);
    public static final SdkUtils NO_OP_INSTANCE = new SdkUtils();
    public static final LockFreeSymbols NO_OP_LOCK = new LockFreeSymbols(5);
    /**
     * Indexed by a nibble value from 0 to 15 to give its hex digit, so 10 maps to 'A' here and to
     * 'a' in the lower-case table.
     */
    public static final char[] HEX_UPPER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_LOWER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        // Runs once at class load, so these markers exist before any static method can reach them,
        // and each is compared by identity.
        COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
        COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
        COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
        TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
        SEALED = new Symbol("SEALED");
        FALSE_STATE = new CompletedState(false);
        TRUE_STATE = new CompletedState(true);
        UNDEFINED = new Symbol("UNDEFINED");
        REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");
    }

    // Resumes the continuation, either through its dispatcher or directly on the current event loop.
    public static void resumeDispatched(Continuation continuation, Object obj, Function1 onCancellation) {
        CoroutineContext context;
        Object countOrElement;
        boolean isNonBlockingDispatchRequired;
        // Plain continuations skip all dispatch logic and are resumed in the else branch at the
        // end.
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Throwable exception = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
            // A failed Result becomes CompletedExceptionally; a success with a callback becomes
            // CompletedWithCancellation pairing value and callback; otherwise the raw value is kept.
            Object state = exception == null ? onCancellation != null ? new CompletedWithCancellation(obj, onCancellation) : obj : new CompletedExceptionally(exception, false);
            dispatchedContinuation.getContext();
            // The dispatcher decides the path: true hands the continuation to the dispatcher, and
            // false keeps it on the current thread.
            if (dispatchedContinuation.dispatcher.isDispatchNeeded(dispatchedContinuation.getContext())) {
                // The state and resume mode are stored before dispatch hands the continuation to the
                // dispatcher, so they are in place whenever it runs.
                dispatchedContinuation._state = state;
                dispatchedContinuation.resumeMode = 1;
                dispatchedContinuation.dispatcher.dispatch(dispatchedContinuation.getContext(), dispatchedContinuation);
                return;
            }
            EventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            // An active unconfined loop (use count at or above 2^32) queues the continuation rather
            // than running it inline.
            isNonBlockingDispatchRequired = threadLocalEventLoop.isUnconfinedLoopActive();
            if (isNonBlockingDispatchRequired) {
                // The state and resume mode are set before queuing so the task finds the result
                // when the loop runs it.
                dispatchedContinuation._state = state;
                dispatchedContinuation.resumeMode = 1;
                threadLocalEventLoop.dispatchUnconfined(dispatchedContinuation);
                return;
            }
            // Paired with the decrement in the finally below, so the loop state is restored even
            // when resuming or draining throws.
            threadLocalEventLoop.incrementUseCount(true);
            try {
                // A context without a Job counts as active, so only a present but inactive Job
                // diverts to the cancellation branch.
                Job job = dispatchedContinuation.getContext().get(Job.Key);
                // With a Job that is no longer active, the continuation resumes with the job's
                // cancellation exception instead of obj, and the flag then skips the normal
                // resume.
                if (job == null || job.isActive()) {
                    isNonBlockingDispatchRequired = false;
                } else {
                    CancellationException cancelParentCancellation = job.getCancellationException();
                    // The state built above is passed in so it can react to the cancellation
                    // before the failure result is delivered.
                    dispatchedContinuation.cancelCompletedResult$kotlinx_coroutines_core(state, cancelParentCancellation);
                    dispatchedContinuation.resumeWith(ResultKt.createFailure(cancelParentCancellation));
                    isNonBlockingDispatchRequired = true;
                }
                if (!isNonBlockingDispatchRequired) {
                    // The wrapped continuation is resumed here, not the DispatchedContinuation, so
                    // the value is not dispatched a second time.
                    continuation = dispatchedContinuation.continuation;
                    countOrElement = dispatchedContinuation.countOrElement;
                    context = continuation.getContext();
                    // Installs the context's thread-local elements and returns the previous
                    // values, which the finally below puts back.
                    Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                    // When thread elements were installed, an UndispatchedCoroutine in the chain
                    // may take over restoring them, and its clearThreadContext result decides
                    // whether restoreThreadContext still runs here.
                    UndispatchedCoroutine undispatchedCompletion = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue) : null;
                    try {
                        dispatchedContinuation.continuation.resumeWith(obj);
                    } finally {
                        if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                            ThreadContextKt.restoreThreadContext(context, oldValue);
                        }
                    }
                }
                // Runs queued tasks until processUnconfinedEvent() reports nothing left.
                while (threadLocalEventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable th) {
                // Any throwable from resuming or draining goes to handleFatalException instead of
                // reaching the caller.
                dispatchedContinuation.handleFatalException$kotlinx_coroutines_core(th, null);
            } finally {
                threadLocalEventLoop.decrementUseCount(true);
            }
        } else {
            // Continuations that are not a DispatchedContinuation are resumed on the caller's
            // thread with obj as given, and onCancellation plays no part.
            continuation.resumeWith(obj);
        }
    }

    // Yields a null result for bundles that carry the "google.messenger" key.
    @Override
    public Task then(Object obj) {
        Bundle bundle = (Bundle) obj;
        boolean isMessengerBundle = false;
        // A null bundle keeps the flag false and therefore also resolves to a null result.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            isMessengerBundle = true;
        }
        // Tasks.forResult returns an already completed task, so anything chained after it sees the
        // result at once.
        return Tasks.forResult(isMessengerBundle ? null : bundle);
    }

    /**
     * Reads through MeasurementFlags.INSTANCE on every call instead of caching the supplied value.
     */
    @Override
    public Object get() {
        List entries = FlagDefaults.all;
        return MeasurementFlags.INSTANCE.flags().g();
    }

    /**
     * Counts a user's rows with count(*). An empty or null userId returns 0 without opening the
     * database, and a failed query is logged and also yields 0.
     */
    public static int countRunningTime(String userId) {
        int count = 0;
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        // Opened only after the empty check, so the early return needs no matching closeDatabase.
        SQLiteDatabase database = DatabaseManager.getInstance().openReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query("youmi_app_running_time", new String[]{"count(*)"}, "userId=?", new String[]{userId}, null, null, null);
            // An aggregate query without grouping yields exactly one row, so moveToFirst succeeds
            // whenever the query itself did.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.e("youmiOffersWall", "k.a", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return count;
    }

    /**
     * Reads every row into a RunningTimeRecord. If an error occurs partway, the records read so
     * far are still returned, and that list may be empty.
     */
    public static ArrayList getAllRunningTimes() {
        ArrayList records = new ArrayList();
        SQLiteDatabase database = DatabaseManager.getInstance().openReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query("youmi_app_running_time", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                RunningTimeRecord record = new RunningTimeRecord();
                // Column indexes are looked up by name for each row, so the table's column order
                // does not matter. A missing column gives index -1, which makes the getter fail
                // and ends the loop in the catch.
                record.userId = cursor.getString(cursor.getColumnIndex("userId"));
                record.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
                record.ranTime = cursor.getLong(cursor.getColumnIndex("ranTime"));
                record.targetTime = cursor.getLong(cursor.getColumnIndex("targetTime"));
                record.reportId = cursor.getString(cursor.getColumnIndex("reportId"));
                record.taskId = cursor.getLong(cursor.getColumnIndex("taskId"));
                record.adId = cursor.getLong(cursor.getColumnIndex("adId"));
                record.stepId = cursor.getLong(cursor.getColumnIndex("stepId"));
                record.step = cursor.getInt(cursor.getColumnIndex("step"));
                records.add(record);
            }
        } catch (Exception e) {
            Log.e("youmiOffersWall", "k.a", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return records;
    }

    /**
     * Writes every field except the two key columns onto the row that matches record.userId and
     * record.packageName. Nothing is inserted when no row matches, and a null record fails inside
     * the try, so it is only logged.
     */
    public static void updateRunningTime(RunningTimeRecord record) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("ranTime", Long.valueOf(record.ranTime));
            contentValues.put("targetTime", Long.valueOf(record.targetTime));
            contentValues.put("reportId", record.reportId);
            contentValues.put("taskId", Long.valueOf(record.taskId));
            contentValues.put("adId", Long.valueOf(record.adId));
            contentValues.put("stepId", Long.valueOf(record.stepId));
            contentValues.put("step", Integer.valueOf(record.step));
            database.update("youmi_app_running_time", contentValues, "userId=? and packageName=?", new String[]{record.userId, record.packageName});
        } catch (Exception e) {
            Log.e("youmiOffersWall", "k.a", e);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Returns a user's rows with only userId and packageName filled, and every other field keeps
     * its RunningTimeRecord default. An empty userId returns an empty list without touching the
     * database.
     */
    public static ArrayList getRunningTimesForUser(String userId) {
        ArrayList records = new ArrayList();
        if (TextUtils.isEmpty(userId)) {
            return records;
        }
        SQLiteDatabase database = DatabaseManager.getInstance().openReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query("youmi_app_running_time", null, "userId=?", new String[]{userId}, null, null, null);
            while (cursor.moveToNext()) {
                RunningTimeRecord record = new RunningTimeRecord();
                record.userId = userId;
                record.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
                records.add(record);
            }
        } catch (Exception e) {
            Log.e("youmiOffersWall", "k.a", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return records;
    }

    /**
     * Returns the record for the userId and packageName pair, taking the first row if several
     * match. It returns null when either key is empty, when no row exists, or when the query
     * fails.
     */
    public static RunningTimeRecord getRunningTime(String userId, String packageName) {
        Cursor cursor = null;
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(packageName)) {
            SQLiteDatabase database = DatabaseManager.getInstance().openReadableDatabase();
            RunningTimeRecord record = null;
            try {
                cursor = database.query("youmi_app_running_time", null, "userId=? and packageName=?", new String[]{userId, packageName}, null, null, null);
                if (cursor.moveToFirst()) {
                    record = new RunningTimeRecord();
                    record.userId = userId;
                    record.packageName = packageName;
                    record.ranTime = cursor.getLong(cursor.getColumnIndex("ranTime"));
                    record.targetTime = cursor.getLong(cursor.getColumnIndex("targetTime"));
                    record.reportId = cursor.getString(cursor.getColumnIndex("reportId"));
                    record.taskId = cursor.getLong(cursor.getColumnIndex("taskId"));
                    record.adId = cursor.getLong(cursor.getColumnIndex("adId"));
                    record.stepId = cursor.getLong(cursor.getColumnIndex("stepId"));
                    record.step = cursor.getInt(cursor.getColumnIndex("step"));
                }
            } catch (Exception e) {
                Log.e("youmiOffersWall", "k.a", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
            return record;
        }
        return null;
    }

    /**
     * True only when at least one receiver resolves for the intent; a null list is treated the
     * same as an empty one.
     */
    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        List<ResolveInfo> broadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        return broadcastReceivers != null && broadcastReceivers.size() > 0;
    }

    /**
     * Logs the same text at error level under two tags, each prefixed by getCallerTag, which here
     * resolves to whoever called logDebug.
     */
    public static void logDebug(Serializable serializable) {
        Log.e("RootBeer", getCallerTag() + serializable);
        Log.e("QLog", getCallerTag() + serializable);
    }

    // Builds "Class: method() [line] - " for the method that called the logging method.
    public static String getCallerTag() {
        // Index 0 is getCallerTag itself and index 1 is the logging method, so index 2 is that
        // method's caller. Calling getCallerTag directly instead would report the frame one level
        // further up.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String methodName = stackTrace[2].getMethodName();
        String className = stackTrace[2].getClassName();
        int lineNumber = stackTrace[2].getLineNumber();
        int lastDot = className.lastIndexOf('.');
        // For example, "com.a.Foo" becomes "Foo". A class name without a dot has lastIndexOf -1
        // and keeps its full name.
        className = className.substring(lastDot + 1, className.length());
        return className + ": " + methodName + "() [" + lineNumber + "] - ";
    }

    @Override
    public Object[] makePathElements(Object obj, ArrayList files, ArrayList suppressed) {
        // suppressed is ignored; only the file list is passed to makePathElements(List) by reflection.
        return (Object[]) ReflectionHelper.invokeMethod(obj, "makePathElements", Object[].class, List.class, files);
    }

    @Override
    public Object[] makePathElementsWithFile(Object obj, ArrayList files, File file, ArrayList suppressed) {
        // Three-argument variant also passing the directory and the suppressed list.
        return (Object[]) ReflectionHelper.invokeMethodWithThreeArgs(obj, "makePathElements", List.class, files, File.class, file, List.class, suppressed);
    }

    /**
     * Delegates to FieldPatcher.patchField with a fresh SdkUtils as the helper and the field name
     * "path", and returns its boolean result unchanged.
     */
    @Override
    public boolean patchPathList(ClassLoader classLoader, File file, File workingDir, boolean shouldExtract) {
        return FieldPatcher.patchField(classLoader, file, workingDir, shouldExtract, new SdkUtils(), "path", new LockFreeSymbols(8));
    }

    /**
     * Always reports a cache miss; since put, delete and clear do nothing, this cache never holds
     * an entry.
     */
    @Override
    public File get(Key key) {
        return null;
    }

    /**
     * Hands the directory set to ClassLoaderUtils.addDexPaths together with a new SdkUtils, which
     * serves as the path-element helper.
     */
    @Override
    public void injectDexPaths(ClassLoader classLoader, HashSet dirs) {
        ClassLoaderUtils.addDexPaths(classLoader, dirs, new SdkUtils());
    }

    @Override
    public void put(Key key, DiskCache.Writer writer) {
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public void clear() {
    }

    /**
     * Each call returns a new, empty ArrayDeque, so no two deserialized collections share one
     * instance.
     */
    @Override
    public Object construct() {
        return new ArrayDeque();
    }

    /**
     * The failure path only logs, with exc filling the %s in the message template; nothing is
     * retried.
     */
    @Override
    public void onFailure(Exception exc) {
        AppLogger.logger.logError("Could not sync active asset packs. %s", exc);
    }
}
