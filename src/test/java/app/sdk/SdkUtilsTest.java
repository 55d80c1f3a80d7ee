/*
 * Tests the SdkUtils helpers. These cover resumeDispatched for plain, executor-dispatched, nested
 * unconfined and cancelled continuations, and running-time records kept per user and package
 * through PendingInstallTracker. The other tests check Bundle filtering, the measurement flag,
 * broadcast receiver lookup, logging tagged with the caller, class-loader path patching, the disk
 * cache that stores nothing, queue construction and the asset-pack sync failure log. The nested
 * classes use the exact field and method names that the reflective path helpers look up.
 */
package app.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.DispatchedContinuation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import record.RunningTimeRecord;
import session.AppSession;
import tracker.PendingInstallTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkUtilsTest {
    /**
     * Rec records each resumeWith result in order; its context supplies the Job that decides
     * whether a resume counts as cancelled.
     */
    static class Rec implements Continuation<Object> {
        final CoroutineContext context;
        final List<Object> got = new ArrayList<>();
        Rec(CoroutineContext context) { this.context = context; }
        public CoroutineContext getContext() { return context; }
        public void resumeWith(Object result) { got.add(result); }
    }

    static class Element { File path; }

    static class PathList {
        /**
         * These field names are the ones patchPathList and injectDexPaths reach by reflection;
         * each array starts empty.
         */
        Object[] dexElements = new Element[0];
        List<File> nativeLibraryDirectories = new ArrayList<>();
        Object[] nativeLibraryPathElements = new Element[0];

        /**
         * The three-argument overload ignores the directory and the suppressed list and builds one
         * Element per file.
         */
        static Element[] makePathElements(List<File> files, File dir, List<Exception> suppressed) {
            return makePathElements(files);
        }

        static Element[] makePathElements(List<File> files) {
            Element[] out = new Element[files.size()];
            for (int i = 0; i < out.length; i++) { out[i] = new Element(); out[i].path = files.get(i); }
            return out;
        }
    }

    /**
     * The pathList field is what patchPathList searches for on the loader.
     */
    static class Loader extends ClassLoader { final PathList pathList = new PathList(); }

    @Test
    public void resumesDispatchedQueuedOrInPlace() {
        Rec plain = new Rec(JobKt.Job(null));
        // A continuation that is not a DispatchedContinuation is resumed in place, so "a" is
        // recorded at once.
        SdkUtils.resumeDispatched(plain, "a", null);
        assertEquals(Arrays.asList("a"), plain.got);

        List<Runnable> queue = new ArrayList<>();
        // The dispatcher queues runnables instead of running them, so the resume waits until the
        // queued one is run by hand.
        CoroutineDispatcher executor = ExecutorsKt.from(queue::add);
        Rec dispatched = new Rec(JobKt.Job(null));
        SdkUtils.resumeDispatched(new DispatchedContinuation(executor, dispatched), "b", null);
        assertTrue(dispatched.got.isEmpty());
        queue.get(0).run();
        assertEquals(Arrays.asList("b"), dispatched.got);

        Job job = JobKt.Job(null);
        Rec inner = new Rec(job);
        List<Object> innerSeenByOuter = new ArrayList<>();
        // Outer resumes inner through the unconfined dispatcher while outer is itself being
        // resumed. The inner result is not visible inside outer and shows up only after outer
        // returns, so the nested resume is deferred.
        Rec outer = new Rec(job) {
            public void resumeWith(Object result) {
                SdkUtils.resumeDispatched(new DispatchedContinuation(Dispatchers.getUnconfined(), inner), "in", null);
                innerSeenByOuter.addAll(inner.got);
                super.resumeWith(result);
            }
        };
        SdkUtils.resumeDispatched(new DispatchedContinuation(Dispatchers.getUnconfined(), outer), "out", null);
        assertEquals(Arrays.asList("out"), outer.got);
        assertTrue(innerSeenByOuter.isEmpty());
        assertEquals(Arrays.asList("in"), inner.got);
    }

    @Test
    public void cancelledJobResumesWithItsCancellation() {
        Job job = JobKt.Job(null);
        // The Job is already cancelled, so resumeDispatched delivers a failure instead of "x" and
        // passes the same throwable to the onCancellation callback.
        job.cancel((CancellationException) null);
        Rec rec = new Rec(job);
        Throwable[] onCancel = new Throwable[1];
        SdkUtils.resumeDispatched(new DispatchedContinuation(Dispatchers.getUnconfined(), rec), "x",
                t -> { onCancel[0] = (Throwable) t; return Unit.INSTANCE; });
        assertEquals(1, rec.got.size());
        Throwable failure = ((Result.Failure) rec.got.get(0)).exception;
        assertTrue(failure instanceof CancellationException);
        assertSame(failure, onCancel[0]);
    }

    @Test
    public void filtersMessagingBundles() throws Exception {
        Bundle plain = new Bundle();
        plain.putString("k", "v");
        // A Bundle without the "google.messenger" key comes back as the same instance; one with
        // that key yields null.
        assertSame(plain, SdkUtils.INSTANCE.then(plain).getResult());
        Bundle messenger = new Bundle();
        messenger.putString("google.messenger", "1");
        assertNull(SdkUtils.INSTANCE.then(messenger).getResult());
    }

    @Test
    public void suppliesMeasurementFlag() {
        assertEquals(Boolean.FALSE, SdkUtils.INSTANCE.get());
    }

    @Test
    public void readsAndUpdatesRunningTimes() {
        // The running-time store reads its context from AppSession, so the context must be set
        // before any record is added or read.
        AppSession.getInstance().context = RuntimeEnvironment.getApplication();
        // These are two rows for user "key": the string "7" is read back as taskId 7 and 4L as
        // stepId, as the asserts below check; the second row has an empty task string.
        PendingInstallTracker.instance.add("key", "pkg.a", "7", 3L, 4L, 1);
        PendingInstallTracker.instance.add("key", "pkg.b", "", 5L, 6L, 2);
        assertEquals(2, SdkUtils.countRunningTime("key"));
        RunningTimeRecord a = SdkUtils.getRunningTime("key", "pkg.a");
        assertEquals(7L, a.taskId);
        assertEquals(4L, a.stepId);
        a.ranTime = 900L;
        // updateRunningTime writes ranTime back to the stored row, so a fresh read returns 900.
        SdkUtils.updateRunningTime(a);
        assertEquals(900L, SdkUtils.getRunningTime("key", "pkg.a").ranTime);
        assertEquals(2, SdkUtils.getRunningTimesForUser("key").size());
        assertEquals(2, SdkUtils.getAllRunningTimes().size());
    }

    @Test
    public void runningTimesOnEmptyIdsAndMissingRows() {
        AppSession.getInstance().context = RuntimeEnvironment.getApplication();
        // An empty user id counts 0, a null user gives an empty list, and a missing row reads as
        // null.
        assertEquals(0, SdkUtils.countRunningTime(""));
        assertTrue(SdkUtils.getRunningTimesForUser(null).isEmpty());
        assertNull(SdkUtils.getRunningTime("", "pkg"));
        assertNull(SdkUtils.getRunningTime("nobody", "pkg"));
        RunningTimeRecord ghost = new RunningTimeRecord();
        ghost.userId = "nobody";
        ghost.packageName = "pkg";
        // Updating a record that has no stored row does not insert one.
        SdkUtils.updateRunningTime(ghost);
        assertEquals(0, SdkUtils.countRunningTime("nobody"));
        assertTrue(SdkUtils.getAllRunningTimes().isEmpty());
    }

    @Test
    public void checksBroadcastReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("app.sdk.PING");
        // Nothing is registered for the action yet, so the lookup finds no receiver.
        assertFalse(SdkUtils.hasBroadcastReceiver(app, intent));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app.getPackageName();
        info.activityInfo.name = "Receiver";
        // Registering a ResolveInfo for this exact intent is enough for the lookup to find it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        assertTrue(SdkUtils.hasBroadcastReceiver(app, intent));
    }

    @Test
    public void logsWithCallerTag() {
        // One logDebug call writes the same message under both tags, starting with the caller's
        // class and method and ending with " - hi".
        SdkUtils.logDebug("hi");
        for (String tag : new String[] {"RootBeer", "QLog"}) {
            String msg = ShadowLog.getLogsForTag(tag).get(0).msg;
            assertTrue(msg, msg.startsWith("SdkUtilsTest: logsWithCallerTag() [") && msg.endsWith("] - hi"));
        }
    }

    @Test
    public void patchesClassLoaderPaths() {
        Loader loader = new Loader();
        File dex = new File("/data/split.dex");
        assertTrue(SdkUtils.INSTANCE.patchPathList(loader, dex, new File("/data/opt"), true));
        // Patching again with the same dex file adds no duplicate; the list still holds one
        // element.
        assertTrue(SdkUtils.INSTANCE.patchPathList(loader, dex, new File("/data/opt"), true));
        assertEquals(1, loader.pathList.dexElements.length);
        assertEquals(dex, ((Element) loader.pathList.dexElements[0]).path);
        File lib = new File("/data/lib");
        // Adding the lib directory puts it into nativeLibraryDirectories and rebuilds
        // nativeLibraryPathElements through makePathElements.
        SdkUtils.INSTANCE.injectDexPaths(loader, new HashSet<>(Collections.singleton(lib)));
        assertEquals(Arrays.asList(lib), loader.pathList.nativeLibraryDirectories);
        assertEquals(lib, ((Element) loader.pathList.nativeLibraryPathElements[0]).path);
        // A loader without a pathList field gives false instead of throwing.
        assertFalse(SdkUtils.INSTANCE.patchPathList(new ClassLoader() {}, dex, null, true));
    }

    @Test
    public void diskCacheKeepsNothing() {
        ObjectKey key = new ObjectKey("k");
        // put never calls the writer, and get always returns null.
        SdkUtils.INSTANCE.put(key, file -> { fail("written"); return true; });
        assertNull(SdkUtils.INSTANCE.get(key));
    }

    @Test
    public void constructsNewEmptyQueues() {
        // Each construct call returns a new, empty ArrayDeque.
        Object first = SdkUtils.INSTANCE.construct();
        assertTrue(first instanceof ArrayDeque && ((ArrayDeque) first).isEmpty());
        assertNotSame(first, SdkUtils.INSTANCE.construct());
    }

    @Test
    public void logsAssetPackSyncFailure() {
        // The log message is the fixed prefix followed by the exception's toString.
        SdkUtils.INSTANCE.onFailure(new Exception("50% done"));
        assertEquals("Could not sync active asset packs. java.lang.Exception: 50% done",
                ShadowLog.getLogsForTag("AssetPackManager").get(0).msg);
    }
}
