package com.valvoro.mapsgps;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
