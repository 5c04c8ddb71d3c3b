/*
 * Arguments of setEventHandler. getHandler either returns the channel or throws when none was
 * given, so its callers never receive null.
 */
package app.tauri.deep_link;

import app.tauri.annotation.InvokeArg;
import app.tauri.plugin.Channel;

import unnamed.Checks;

@InvokeArg
public final class SetEventHandlerArgs {
    public Channel handler;

    public final Channel getHandler() {
        Channel channel = this.handler;
        if (channel != null) {
            return channel;
        }
        Checks.throwUninitialized("handler");
        throw null;
    }

    public final void setHandler(Channel channel) {
        this.handler = channel;
    }
}
