// Stand-in for the OAID (vendor anonymous device id) service, which can't be had: no id is known.
package app.analytics;

public final class OaidProvider {

    public static String oaid = "";
}
