// Stand-in for play-services-measurement's internal flag holder (not served): flags keep their defaults.
package com.google.android.gms.internal.measurement;

public final class MeasurementFlags {

    public static final MeasurementFlags INSTANCE = new MeasurementFlags();

    private final Flags flags = new Flags();

    public Flags flags() {
        return flags;
    }

    /** A flag group; every flag answers its default, off. */
    public static final class Flags {

        public Object E() {
            return Boolean.FALSE;
        }

        public Object g() {
            return Boolean.FALSE;
        }
    }
}
