// Stand-in for the Tauri runtime's Channel. The runtime would carry each message to the page's
// callback through the core, which is not here; this one keeps what it was sent.
package app.tauri.plugin;

import java.util.ArrayList;
import java.util.List;

public final class Channel {
    /** The page's name for the channel, as its command arguments give it. */
    public final String id;
    public final List<JSObject> sent = new ArrayList<>();

    public Channel(String id) {
        this.id = id;
    }

    public void send(JSObject data) {
        sent.add(data);
    }
}
