/*
 * Declares the string name of the app's custom Maps permission.
 */
package com.jalvario.wzairsoftmagazine;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.jalvario.wzairsoftmagazine.permission.MAPS_RECEIVE";
    }
}
