package com.norrazo.citydiscount;

/**
 * Fallback position used when no location fix is known: the Sydney city centre.
 */
public class AppConfig {
    public static final double DEFAULT_LAT = -33.8688;
    public static final double DEFAULT_LNG = 151.2093;
}
