package com.jalreto.game.Pirates;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
