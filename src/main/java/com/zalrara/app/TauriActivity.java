package com.zalrara.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.LinkedHashMap;
import java.util.Set;

import unnamed.Checks;
import unnamed.CollectionUtil;
import unnamed.HostActivity;

/**
 * Base activity that hands lifecycle events to PluginManager and takes itself out of
 * PluginManager.activities when destroyed.
 */
public abstract class TauriActivity extends WryActivity {
	public final PluginManager getPluginManager() {
		return PluginManager.INSTANCE;
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Every value in PluginManager.plugins is cast, so a value that is not a PluginHandle throws
		// ClassCastException in these callbacks.
		for (Object value : PluginManager.plugins.values()) {
			//noinspection unused
			PluginHandle pluginHandle = (PluginHandle) value;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called only after super.onCreate has finished.
		PluginManager.addActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		for (Object value : PluginManager.plugins.values()) {
			//noinspection unused
			PluginHandle pluginHandle = (PluginHandle) value;
		}
		// Removal comes first, so a destroyed activity is never chosen as the replacement for
		// PluginManager.currentActivity.
		LinkedHashMap activities = PluginManager.activities;
		activities.remove(this);
		if (Checks.areEqual(PluginManager.currentActivity, this)) {
			Set keySet = activities.keySet();
			// LinkedHashMap keys keep insertion order, so the oldest remaining activity is offered
			// first.
			PluginManager.currentActivity = (HostActivity) CollectionUtil.firstOrNull(keySet);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Each PluginHandle gets the new intent after super.onNewIntent has run.
		for (Object value : PluginManager.plugins.values()) {
			((PluginHandle) value).instance.onNewIntent(intent);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();

		for (Object value : PluginManager.plugins.values()) {
			//noinspection unused
			PluginHandle pluginHandle = (PluginHandle) value;
		}
	}

	@Override
	public final boolean handleBackNavigation() {
		return false;
	}

	@Override
	public final void onRestart() {
		super.onRestart();

		for (Object value : PluginManager.plugins.values()) {
			//noinspection unused
			PluginHandle pluginHandle = (PluginHandle) value;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		for (Object value : PluginManager.plugins.values()) {
			//noinspection unused
			PluginHandle pluginHandle = (PluginHandle) value;
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		for (Object value : PluginManager.plugins.values()) {
			//noinspection unused
			PluginHandle pluginHandle = (PluginHandle) value;
		}
	}
}
