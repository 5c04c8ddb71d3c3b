// Stand-in for the Tauri runtime's handle of a loaded plugin.
package app.tauri.plugin;

import unnamed.ConfigReader;

public final class PluginHandle {
    public final Plugin instance;
    /** The plugin's config as JSON text. */
    public final String config;
    public final ConfigReader configReader;

    public PluginHandle(Plugin plugin, String config, ConfigReader reader) {
        this.instance = plugin;
        this.config = config;
        this.configReader = reader;
    }
}
