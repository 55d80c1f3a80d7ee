/*
 * Finds a local IPv4 address by scanning network interfaces in the order they are listed.
 */
package network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class IpUtils {
    private IpUtils() {}

    /** The device's first non-loopback IPv4 address, or "" when it has none. */
    public static String getIpAddress() {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws NullPointerException,
            // which is caught below and gives an empty string.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped, and the first match wins, so with
                    // several interfaces up the order decides the result.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
