/*
 * Covers the app-update helpers. AppUpdateInfo picks a PendingIntent from the option type, the
 * option flag and its two sizes. A RemoteException from the update service fails the update-info
 * task. Other tests cover directory sizing, the Utils precondition and format helpers, reflective
 * makePathElements, and how BundleWrapper remaps app-set failures.
 */
package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lorbelio.road.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import playcore.UpdateService;
import support.AppSetClientHolder;
import tasks.PlayTask;

@RunWith(RobolectricTestRunner.class)
public class UpdateAreaTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each intent gets its own action, so the PendingIntents can be told apart by identity.
     */
    private PendingIntent intent(String action) {
        return PendingIntent.getActivity(app, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void pendingIntentFollowsTheUpdateTypeAndFallbackRule() {
        PendingIntent immediate = intent("immediate");
        PendingIntent flexible = intent("flexible");
        PendingIntent immediateFallback = intent("immediateFallback");
        PendingIntent flexibleFallback = intent("flexibleFallback");
        AppUpdateInfo both = new AppUpdateInfo(2, 0, 0, immediate, flexible, immediateFallback, flexibleFallback);
        // The default options pick the immediate intent, type 0 without the flag picks the
        // flexible one, and the unknown type 5 gets null.
        assertSame(immediate, both.getPendingIntent(AppUpdateOptions.defaultOptions()));
        assertSame(flexible, both.getPendingIntent(new AutoValue_AppUpdateOptions(0, false)));
        assertNull(both.getPendingIntent(new AutoValue_AppUpdateOptions(5, true)));

        // With no direct intents, the fallbacks are used only when the flag is set and the second
        // size is not above the third. Here 10 against 10 passes, so type 1 gets the immediate
        // fallback and type 0 the flexible one.
        AppUpdateInfo fits = new AppUpdateInfo(2, 10, 10, null, null, immediateFallback, flexibleFallback);
        assertSame(immediateFallback, fits.getPendingIntent(new AutoValue_AppUpdateOptions(1, true)));
        assertSame(flexibleFallback, fits.getPendingIntent(new AutoValue_AppUpdateOptions(0, true)));
        // The default options get no fallback here.
        assertNull(fits.getPendingIntent(AppUpdateOptions.defaultOptions()));
        AppUpdateInfo tooBig = new AppUpdateInfo(2, 11, 10, null, null, immediateFallback, flexibleFallback);
        // With 11 against 10 the size check fails, so even a flagged request gets null.
        assertNull(tooBig.getPendingIntent(new AutoValue_AppUpdateOptions(1, true)));
    }

    @Test
    public void remoteExceptionFailsTheUpdateInfoTask() {
        UpdateServiceClient client = new UpdateServiceClient(app, new StorageUtils(app));
        // Every call to the service throws RemoteException.
        client.connection.service = (UpdateService) (packageName, params, callback) -> {
            throw new RemoteException();
        };
        PlayTask task = new AppUpdateManagerImpl(client, app).getAppUpdateInfo();
        // The task completes only after the main looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.exception instanceof RuntimeException);
        // The RemoteException reaches the task wrapped as the cause of a RuntimeException.
        assertTrue(task.exception.getCause() instanceof RemoteException);
    }

    @Test
    public void directorySizeCountsNestedFiles() throws IOException {
        File packs = folder.newFolder("assetpacks");
        write(new File(packs, "a.bin"), 3);
        File nested = new File(packs, "pack/slice");
        nested.mkdirs();
        write(new File(nested, "b.bin"), 5);
        // The size is 3 + 5 = 8, so files in nested folders count too.
        assertEquals(8, StorageUtils.getDirectorySize(packs));
    }

    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void getApplicationFindsTheRunningApplication() {
        // Clearing the cache forces getApplication to find the running application itself.
        Utils.cachedApplication = null;
        assertSame(app, Utils.getApplication());
    }

    @Test
    public void preconditionAndFormatHelpers() {
        // The two strings are interleaved character by character, starting with the first; lengths
        // that cannot alternate this way throw.
        assertEquals("abcde", Utils.interleave("ace", "bd"));
        assertThrows(IllegalArgumentException.class, () -> Utils.interleave("a", "bcd"));
        // A null value is written out as the text "null".
        assertEquals("k:null", Utils.formatPair("k", null));
        assertEquals("k:a:b", Utils.formatTriple("k", "a", "b"));
        // An index equal to the size is allowed; only an index above the size throws.
        Utils.checkToIndex(3, 3);
        assertThrows(IndexOutOfBoundsException.class, () -> Utils.checkToIndex(4, 3));
        assertThrows(IllegalArgumentException.class, () -> Utils.checkArgument(false));
    }

    /** A path list with the three-argument factory method that SplitCompat calls. */
    static class PathList {
        /**
         * The method is private, so Utils has to find and call it by reflection.
         */
        private Object[] makePathElements(List files, File dir, List suppressed) {
            return new Object[] {files, dir, suppressed};
        }
    }

    @Test
    public void makePathElementsCallsTheThreeArgumentFactory() {
        ArrayList files = new ArrayList();
        ArrayList suppressed = new ArrayList();
        // The method returns its own arguments, which shows that Utils passes the file list, a
        // null directory and the suppressed list in that order.
        assertArrayEquals(new Object[] {files, null, suppressed},
                Utils.INSTANCE.makePathElements(new PathList() { }, files, suppressed));
    }

    @Test
    public void appSetFailuresAreRemapped() throws Exception {
        // A BundleWrapper without a client holder can still be used as a continuation on failed
        // tasks.
        BundleWrapper continuation = new BundleWrapper(null, 0);
        // Status 15 is turned into a new failure with the timeout message.
        Task timeout = (Task) continuation.then(Tasks.forException(new ApiException(new Status(15))));
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                timeout.getException().getMessage());
        Task other = Tasks.forException(new ApiException(new Status(8)));
        // Other statuses come back as the same task, untouched.
        assertSame(other, continuation.then(other));

        Task failed = Tasks.forException(new ApiException(new Status(17)));
        // With a client holder, status 17 gives a new task from that client instead of the failed
        // one; it completes successfully here.
        Task retry = (Task) new BundleWrapper(new AppSetClientHolder(AppSet.getClient(app)), 0).then(failed);
        assertNotSame(failed, retry);
        AppTestSupport.await(retry::isComplete);
        assertTrue(retry.isSuccessful());
    }
}
