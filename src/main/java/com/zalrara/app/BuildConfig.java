package com.zalrara.app;

public final class BuildConfig {
}
