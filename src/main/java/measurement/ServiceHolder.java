/*
 * Exposes the service through a public mutable field, which stays null until something assigns it.
 */
package measurement;

/** Holds the measurement service whose logger takes log routing. */
public class ServiceHolder {

    /** The part of the measurement service that is read here. */
    public interface Service {
        ServiceLogger getLogger();
    }

    public Service service;
}
