package com.prilalia.custom;

/**
 * Build flags of the library. A Maven-built jar is a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
