// Stand-in for play-services-measurement's internal flag holder (not served): flags keep their defaults.
package com.google.android.gms.internal.measurement;

public final class i_2 {

    public static final i_2 b = new i_2();

    private final Flags flags = new Flags();

    public Flags zza() {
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
