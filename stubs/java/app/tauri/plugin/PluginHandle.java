// Stand-in for the Tauri runtime's handle of a loaded plugin.
package app.tauri.plugin;

import unnamed.ConfigReader;

public final class PluginHandle {
    public final Plugin b;
    /** The plugin's config as JSON text. */
    public final String c;
    public final ConfigReader d;

    public PluginHandle(Plugin plugin, String config, ConfigReader reader) {
        this.b = plugin;
        this.c = config;
        this.d = reader;
    }
}
