/*
 * Configuration read in DeepLinkPlugin.load. An empty mobile list, the default, makes isAllowedUrl
 * reject every link.
 */
package app.tauri.deep_link;

import app.tauri.annotation.InvokeArg;

import java.util.List;

import unnamed.EmptyListHolder;

@InvokeArg
public final class PluginConfig {

    private List<AssociatedDomain> mobile = EmptyListHolder.INSTANCE;

    public final List<AssociatedDomain> getMobile() {
        return this.mobile;
    }

    public final void setMobile(List<AssociatedDomain> list) {
        this.mobile = list;
    }
}
