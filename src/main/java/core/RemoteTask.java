/*
 * Subclasses put the service call in execute(). Because run() is final, any Exception thrown there
 * always goes to source.trySetException instead of escaping onto the handler.
 */
package core;

import tasks.PlayTaskSource;

/** A call to a remote service, run on its connection's handler; a failure fails its task source. */
public abstract class RemoteTask implements Runnable {

    public final PlayTaskSource source;

    public RemoteTask(PlayTaskSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            source.trySetException(e);
        }
    }
}
