/*
 * Tests the asset-pack component built from a BundleWrapper. setUp pulls the state manager, its
 * store's service client and the AssetModuleService behind the client's connection out of that
 * component, then seeds session 7 for "level1". Most tests send a remote task through the call
 * helper, which posts the task on a ServiceConnector and drains the main looper so the reply has
 * arrived before assertions read the PlayTask. The other tests cover the extraction service
 * binder, the cached version code and the pack file name filter.
 */
package app.assetpacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.update.BundleWrapper;
import app.update.UpdateInfoRunnable;
import com.android.vending.AssetModuleService;
import com.google.android.gms.common.api.ApiException;
import com.google.android.play.core.assetpacks.AssetPackServiceClient;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;
import core.AssetPackServiceProxy;
import core.RemoteTask;
import playcore.ServiceConnector;
import tasks.PlayTask;
import tasks.PlayTaskSource;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetPackTest {
    /**
     * Every service, file and package lookup in these tests goes through this Robolectric
     * application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AssetPackComponent component;
    private AssetPackStateManager manager;
    private AssetPackServiceClient client;
    private AssetModuleService service;

    @Before
    public void setUp() {
        // The casts in setUp hold only while the component graph hands out exactly these classes,
        // and each later object is reached through the one before it.
        component = new AssetPackComponent(new BundleWrapper(context, 0));
        manager = (AssetPackStateManager) component.stateManagerProvider.get();
        client = (AssetPackServiceClient) manager.stateStore.serviceClient.get();
        service = (AssetModuleService) client.connection.service;
        // Seeding session 7 for "level1" lets every chunk and module task that uses session 7 find
        // a known pack.
        service.sessions.put(7, "level1");
    }

    /** Posts one call on a connection of the client and returns its task once the reply is in. */
    private PlayTask call(ServiceConnector connection, Function<PlayTaskSource, RemoteTask> task) {
        // A fresh source per call means each completion check sees only the task just posted.
        PlayTaskSource source = new PlayTaskSource();
        connection.post(task.apply(source), source);
        // Replies come back through the main looper, so without idling here source.task would
        // still be incomplete and the assertion below would fail.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(source.task.complete);
        return source.task;
    }

    @Test
    public void graphResolvesEveryBindingOnce() {
        // Calling the provider twice gives the same manager, so the provider caches rather than
        // building a new one each time.
        assertSame(manager, component.stateManagerProvider.get());
        assertNotNull(manager.stateStore.session.get());
        assertSame(client, manager.stateStore.serviceClient.get());
    }

    @Test
    public void serviceCallsCompleteTheirTasks() throws Exception {
        File chunk = new File(context.getFilesDir(), "slice-0.apk");
        Files.write(chunk.toPath(), new byte[] {4, 2});
        // The chunk is registered under the key built from session, pack, slice and chunk index,
        // the same four values GetChunkFileDescriptorTask asks for.
        service.chunkFiles.put(AssetModuleService.key(7, "level1", "slice", 0), chunk);

        // Keep-alive answers true while session 7 is open, and false after the module-completed
        // notice further down.
        assertEquals(true, call(client.keepAliveConnection, s -> new KeepAliveTask(client, s, s)).result);
        ParcelFileDescriptor fd = (ParcelFileDescriptor) call(client.connection,
                s -> new GetChunkFileDescriptorTask(client, s, 7, "level1", "slice", 0, s)).result;
        // Reading back the byte 4 proves the returned descriptor points at the chunk file written
        // above.
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            assertEquals(4, in.read());
        }
        assertNull(call(client.connection,
                s -> new NotifyChunkTransferredTask(client, s, 7, "level1", "slice", 0, s)).exception);
        // A transfer notice records its key in the service's transferred set.
        assertTrue(service.transferred.contains(AssetModuleService.key(7, "level1", "slice", 0)));
        assertNull(call(client.connection, s -> new NotifyModuleCompletedTask(client, s, 7, "level1", s, 1)).exception);
        assertEquals(false, call(client.keepAliveConnection, s -> new KeepAliveTask(client, s, s)).result);

        service.sessions.put(8, "level2");
        assertNull(call(client.connection, s -> new NotifySessionFailedTask(client, s, 8, s)).exception);
        service.sessions.put(9, "level3");
        assertNull(call(client.connection,
                s -> new UpdateInfoRunnable(client, s, Collections.singletonList("level3"), s, 1)).exception);
        // Every seeded session has been cleared by now: 7 by the calls above, 8 by the
        // session-failed notice and 9 by the update-info call for "level3".
        assertTrue(service.sessions.isEmpty());

        HashMap<String, Long> packs = new HashMap<>();
        packs.put("level1", 3L);
        assertNull(call(client.connection, s -> new SyncPacksTask(client, s, packs, s)).exception);
        // Synced pack versions are stored under the calling app's package name.
        assertEquals(packs, service.packs.get(context.getPackageName()));
    }

    @Test
    public void serviceErrorOrDeadServiceFailsTheTask() {
        // A non-zero errorCode makes the service reply with that code, and the task surfaces it as
        // the status of an ApiException.
        service.errorCode = -6;
        Exception e = call(client.connection, s -> new SyncPacksTask(client, s, new HashMap(), s)).exception;
        assertEquals(-6, ((ApiException) e).getStatusCode());

        // Resetting to 0 means the next failure can only come from the unknown slice "none".
        service.errorCode = 0;
        e = call(client.connection,
                s -> new GetChunkFileDescriptorTask(client, s, 7, "level1", "none", 0, s)).exception;
        assertEquals(AssetModuleService.NOT_FOUND, ((ApiException) e).getStatusCode());

        // Both connections get a proxy whose every method throws DeadObjectException, so every
        // task type sees a dead service.
        client.connection.service = client.keepAliveConnection.service = Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AssetPackServiceProxy.class},
                (proxy, method, args) -> { throw new DeadObjectException(); });
        for (Function<PlayTaskSource, RemoteTask> task : Arrays.<Function<PlayTaskSource, RemoteTask>>asList(
                s -> new UpdateInfoRunnable(client, s, Collections.singletonList("level1"), s, 1),
                s -> new KeepAliveTask(client, s, s),
                s -> new NotifyChunkTransferredTask(client, s, 7, "level1", "slice", 0, s),
                s -> new NotifyModuleCompletedTask(client, s, 7, "level1", s, 1),
                s -> new NotifySessionFailedTask(client, s, 7, s))) {
            // The DeadObjectException arrives as the cause rather than as the task's own
            // exception.
            assertTrue(call(client.connection, task).exception.getCause() instanceof DeadObjectException);
        }
    }

    @Test
    public void extractionBinderHandsOutTheService() {
        IBinder[] bound = new IBinder[1];
        // With BIND_AUTO_CREATE the service is created on demand; onServiceConnected runs only
        // once the main looper idles.
        assertTrue(context.bindService(new Intent(context, ExtractionForegroundService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE));
        shadowOf(Looper.getMainLooper()).idle();
        // The binder handed out is an ExtractionServiceBinder whose service field holds the
        // running ExtractionForegroundService.
        assertTrue(((ExtractionServiceBinder) bound[0]).service instanceof ExtractionForegroundService);
    }

    @Test
    public void versionCodeIsReadOnceAndKept() {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // The package info is edited in place, so the provider's first read sees 42.
        info.versionCode = 42;
        AppVersionProvider versions = manager.stateStore.config.versionProvider;
        assertEquals(42, versions.getVersionCode());
        info.versionCode = 43;
        // Changing the stored version to 43 has no effect, because the provider keeps the value it
        // read first.
        assertEquals(42, versions.getVersionCode());
    }

    @Test
    public void versionLookupFailureGivesMinusOneAndLogs() {
        // The wrapper reports a package name the package manager does not know, so the version
        // lookup fails.
        Context unknown = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        };
        assertEquals(-1, new AppVersionProvider(unknown).getVersionCode());
        assertEquals("The current version of the app could not be retrieved",
                ShadowLog.getLogsForTag("PackageStateCache").get(0).msg);
    }

    @Test
    public void packFileFilterMatchesWholeNamesOnly() {
        // The directory argument is not needed, so null is passed.
        assertTrue(PackFileFilter.FILTER.accept(null, "slice-0.apk"));
        // A trailing ".tmp" is rejected, so the filter needs the whole name to match, not just a
        // prefix.
        assertFalse(PackFileFilter.FILTER.accept(null, "slice-0.apk.tmp"));
    }
}
