package com.jalvario.wzairsoftmagazine;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
