// Stand-in for the Tauri runtime's Invoke: one command call with its JSON arguments. The runtime
// would send the answer back to the page; this one keeps it.
package app.tauri.plugin;

import unnamed.ConfigReader;

public final class Invoke {
    private final String args;
    /** The answer, once the command resolved. */
    public JSObject resolved;

    public Invoke(String args) {
        this.args = args;
    }

    public <T> T parseArgs(Class<T> cls) {
        return new ConfigReader().read(cls, args);
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        resolved = data;
    }
}
