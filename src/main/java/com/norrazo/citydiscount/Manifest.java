/*
 * Holds the custom permission name used for JPush messages.
 */
package com.norrazo.citydiscount;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.norrazo.citydiscount.permission.JPUSH_MESSAGE";
    }
}
