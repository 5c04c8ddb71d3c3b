/*
 * Brings Android deep links to the Tauri side. On load and on each new intent, it takes the data
 * URL of a VIEW intent, either the standard action or the org.chromium.arc one. It keeps the URL
 * only if isAllowedUrl accepts it against the mobile entries of the config, stores it in lastUrl
 * and pushes it as {url} over the event channel. load must read the config first, since nothing is
 * accepted before that. getCurrent returns the last accepted URL on request, and setEventHandler
 * supplies the channel that later pushes use.
 */
package app.tauri.deep_link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.PatternMatcher;
import android.webkit.WebView;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Channel;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.util.Iterator;
import java.util.List;

import unnamed.Checks;
import unnamed.Strings;

@TauriPlugin
public final class DeepLinkPlugin extends Plugin {

    public final Activity activity;

    /**
     * Last URL that passed isAllowedUrl; it stays null until one does.
     */
    public String lastUrl;

    /**
     * Read once in load; while it is null, isAllowedUrl rejects every URL.
     */
    public PluginConfig config;

    /**
     * Set by setEventHandler; a push made while it is null is dropped, and the URL then lives only
     * in lastUrl.
     */
    public Channel eventChannel;

    public static final class Companion {
    }

    public DeepLinkPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void load(WebView webview) {
        // Must come before the intent check below, because isAllowedUrl rejects everything while
        // config is null.
        this.config = handle.configReader.read(PluginConfig.class, handle.config);
        Intent intent = this.activity.getIntent();
        String action = intent.getAction();
        // Handles the launch intent once here; links sent to an already running activity arrive
        // through onNewIntent.
        if (Checks.areEqual(action, "android.intent.action.VIEW") || Checks.areEqual(action, "org.chromium.arc.intent.action.VIEW")) {
            Uri data = intent.getData();
            if (data != null) {
                String string = data.toString();
                if (isAllowedUrl(string)) {
                    this.lastUrl = string;
                    JSObject jSObject = new JSObject();
                    jSObject.put("url", this.lastUrl);
                    // The handler may not be registered yet at load time, in which case only
                    // lastUrl records the link.
                    Channel eventChannel = this.eventChannel;
                    if (eventChannel != null) {
                        eventChannel.send(jSObject);
                    }
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        String action = intent.getAction();
        // Same filter and publish steps as load, applied to intents delivered later.
        if (Checks.areEqual(action, "android.intent.action.VIEW") || Checks.areEqual(action, "org.chromium.arc.intent.action.VIEW")) {
            Uri data = intent.getData();
            if (data != null) {
                String string = data.toString();
                if (isAllowedUrl(string)) {
                    this.lastUrl = string;
                    JSObject jSObject = new JSObject();
                    jSObject.put("url", this.lastUrl);
                    Channel eventChannel = this.eventChannel;
                    if (eventChannel != null) {
                        eventChannel.send(jSObject);
                    }
                }
            }
        }
    }

    /**
     * Domains are tried in order and the first match returns true. A match needs the scheme in the
     * domain's list, the host equal to the domain's host when one is set, and the path satisfying
     * an exact, glob, prefix or suffix rule, or no path rules at all. Example: a domain with
     * schemes [https, http], a set host and pathPrefix [/open] accepts an https URL to that host
     * with path /open/x. With path /other, the break is reached and the next domain is tried.
     */
    public final boolean isAllowedUrl(String url) {
        PluginConfig pluginConfig = this.config;
        // A missing config or an empty mobile list rejects every URL.
        if (pluginConfig != null && !pluginConfig.getMobile().isEmpty()) {

            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                // An unparsable URL is rejected instead of throwing to the caller.
                return false;
            }

            String scheme = uri.getScheme();
            if (scheme == null) {
                return false;
            }

            String host = uri.getHost();
            String path = uri.getPath();

            // A missing path is compared as the empty string, so the string tests below need no
            // null checks.
            if (path == null) {
                path = "";
            }

            for (AssociatedDomain associatedDomain : pluginConfig.getMobile()) {

                List<String> mobileScheme = associatedDomain.getScheme();
                if (mobileScheme == null || !mobileScheme.isEmpty()) {
                    Iterator<String> it = mobileScheme.iterator();
                    while (it.hasNext()) {
                        // Once a scheme matches, this domain is decided: the loop ends in a return
                        // or a break, and other schemes of the same domain are not tried.
                        if (Strings.equalsIgnoreCase(it.next(), scheme)) {

                            // A null domain host accepts any host; a different host ends this
                            // domain and moves on to the next.
                            if (associatedDomain.getHost() != null && !Strings.equalsIgnoreCase(host, associatedDomain.getHost())) {
                                break;
                            }

                            if (!associatedDomain.getPath().isEmpty()) {
                                List<String> path2 = associatedDomain.getPath();
                                if (path2 == null || !path2.isEmpty()) {
                                    Iterator<String> it2 = path2.iterator();
                                    while (it2.hasNext()) {
                                        String next = it2.next();
                                        // Exact rule: the whole path must equal an entry.
                                        if (Checks.areEqual(next, path)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                            if (!associatedDomain.getPathPattern().isEmpty()) {
                                List<String> pathPattern = associatedDomain.getPathPattern();
                                if (pathPattern == null || !pathPattern.isEmpty()) {
                                    Iterator<String> it3 = pathPattern.iterator();
                                    while (it3.hasNext()) {
                                        String pattern = it3.next();
                                        boolean matches = false;
                                        try {
                                            // Android's simple glob: '.' matches any one character
                                            // and '*' repeats the character before it, so '.*'
                                            // matches any run. A pattern that throws counts as no
                                            // match.
                                            matches = new PatternMatcher(pattern, PatternMatcher.PATTERN_SIMPLE_GLOB).match(path);
                                        } catch (Exception e2) {
                                        }
                                        if (matches) {
                                            return true;
                                        }
                                    }
                                }
                            }
                            if (!associatedDomain.getPathPrefix().isEmpty()) {
                                List<String> pathPrefix = associatedDomain.getPathPrefix();
                                if (pathPrefix == null || !pathPrefix.isEmpty()) {
                                    Iterator<String> it4 = pathPrefix.iterator();
                                    while (it4.hasNext()) {
                                        // Prefix rule: the path must start with the entry.
                                        if (Strings.startsWith(path, it4.next(), false)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                            if (!associatedDomain.getPathSuffix().isEmpty()) {
                                List<String> pathSuffix = associatedDomain.getPathSuffix();
                                if (pathSuffix == null || !pathSuffix.isEmpty()) {
                                    Iterator<String> it5 = pathSuffix.iterator();
                                    while (it5.hasNext()) {
                                        String next2 = it5.next();
                                        // Suffix rule, using String.endsWith, which is
                                        // case-sensitive.
                                        if (path.endsWith(next2)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                            // a domain without any path rules accepts every path
                            if (associatedDomain.getPath().isEmpty() && associatedDomain.getPathPattern().isEmpty() && associatedDomain.getPathPrefix().isEmpty() && associatedDomain.getPathSuffix().isEmpty()) {
                                return true;
                            }
                            // Path rules exist but none matched, so this domain fails and the
                            // outer loop moves to the next domain.
                            break;
                        }
                    }
                }
            }
        }
        // Reached when there is no config, no domains, or no domain accepts the URL.
        return false;
    }

    @Command
    public final void getCurrent(Invoke invoke) {
        // lastUrl is null here until an allowed link has arrived.
        JSObject jSObject = new JSObject();
        jSObject.put("url", this.lastUrl);
        invoke.resolve(jSObject);
    }

    @Command
    public final void setEventHandler(Invoke invoke) {
        // getHandler throws when no handler was passed, so the stored channel stays unchanged and
        // resolve is not reached.
        this.eventChannel = invoke.parseArgs(SetEventHandlerArgs.class).getHandler();
        invoke.resolve();
    }
}
