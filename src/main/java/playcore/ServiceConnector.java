/*
 * Binds to a remote service only while requests need it. post marks the request's source pending
 * and runs its task at once if the service interface is set; otherwise it queues the task and
 * starts binding. onServiceConnected converts the binder and runs the queue. release drops a
 * source and unbinds once none remain. A disconnect, null binding or failed bind fails every
 * pending source with RemoteException.
 */
package playcore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Connection to a bound service. Posted tasks wait until the service is bound; the binding is
 * released after the last pending request has had its reply.
 */
public final class ServiceConnector implements ServiceConnection {

    /** Turns the bound binder into the service interface held in {@link #service}. */
    public interface Binding {
        Object asInterface(IBinder binder);
    }

    public Object service;

    private final Context context;
    private final Intent intent;
    private final PlayLogger logger;
    private final Binding binding;
    /**
     * post and release change state only through this main-looper handler, and connection
     * callbacks also arrive on the main thread, so the collections need no locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RemoteTask> waiting = new ArrayList<>();
    /**
     * A set, so a source posted twice is still cleared by a single release.
     */
    private final Set<PlayTaskSource> pending = new HashSet<>();
    /**
     * Set once bindService succeeds; while true, a post with no service yet queues its task
     * without binding again.
     */
    private boolean bound;

    public ServiceConnector(Context context, Intent intent, PlayLogger logger, Binding binding) {
        this.context = context;
        this.intent = intent;
        this.logger = logger;
        this.binding = binding;
    }

    public void post(RemoteTask task, PlayTaskSource source) {
        handler.post(() -> {
            // Added before the task runs, so the source counts as pending even when its task runs
            // at once.
            pending.add(source);
            if (service != null) {
                task.run();
                return;
            }
            waiting.add(task);
            if (!bound) {
                logger.logInfo("Initiate binding to the service.");
                // On false nothing will ever connect, so the queued tasks are dropped and every
                // pending source fails, this one included.
                bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                if (!bound) {
                    logger.logError("Failed to bind to the service.");
                    failAll();
                }
            }
        });
    }

    /** Called when a request has had its reply. */
    public void release(PlayTaskSource source) {
        handler.post(() -> {
            pending.remove(source);
            // With two sources pending, releasing one keeps the binding; releasing the second
            // unbinds.
            if (pending.isEmpty() && bound) {
                logger.logInfo("Unbind from service.");
                unbind();
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        logger.logInfo("ServiceConnectionImpl.onServiceConnected(%s)", name);
        if (binder == null) {
            onNullBinding(name);
            return;
        }
        service = binding.asInterface(binder);
        // Copying and clearing first keeps the loop off a list that a running task could change.
        List<RemoteTask> due = new ArrayList<>(waiting);
        waiting.clear();
        for (RemoteTask task : due) {
            task.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        logger.logInfo("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        // A lost connection ends the binding and fails all outstanding work instead of waiting for
        // a reconnect.
        unbind();
        failAll();
    }

    @Override
    public void onNullBinding(ComponentName name) {
        logger.logError("The service returned no binder: %s", name);
        unbind();
        failAll();
    }

    private void unbind() {
        if (bound) {
            context.unbindService(this);
            bound = false;
        }
        // With service null, the next post queues its task and binds again.
        service = null;
    }

    private void failAll() {
        for (PlayTaskSource source : pending) {
            source.trySetException(new RemoteException());
        }
        pending.clear();
        waiting.clear();
    }
}
