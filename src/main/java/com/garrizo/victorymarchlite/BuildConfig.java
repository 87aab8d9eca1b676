package com.garrizo.victorymarchlite;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
