/*
 * One allowed deep-link target, filled from plugin configuration and tested by
 * DeepLinkPlugin.isAllowedUrl. A URL must use one of the schemes, match the host if one is set,
 * and satisfy one of the path lists.
 */
package app.tauri.deep_link;

import app.tauri.annotation.InvokeArg;

import java.util.List;

import unnamed.EmptyListHolder;
import unnamed.Lists;

@InvokeArg
public final class AssociatedDomain {

    private List<String> scheme;

    /**
     * Null accepts any host; otherwise isAllowedUrl compares it with Strings.equalsIgnoreCase.
     */
    private String host;

    /**
     * The four path lists are exact paths, simple glob patterns, prefixes and suffixes. When all
     * four are empty, every path is accepted.
     */
    private List<String> path;
    private List<String> pathPattern;
    private List<String> pathPrefix;
    private List<String> pathSuffix;

    public AssociatedDomain() {
        // Defaults are the https and http schemes and no path rules, so a domain that sets only a
        // host accepts any path on it over either scheme.
        this.scheme = Lists.of(new String[]{"https", "http"});
        this.path = EmptyListHolder.INSTANCE;
        this.pathPattern = EmptyListHolder.INSTANCE;
        this.pathPrefix = EmptyListHolder.INSTANCE;
        this.pathSuffix = EmptyListHolder.INSTANCE;
    }

    public final String getHost() {
        return this.host;
    }

    public final List<String> getPath() {
        return this.path;
    }

    public final List<String> getPathPattern() {
        return this.pathPattern;
    }

    public final List<String> getPathPrefix() {
        return this.pathPrefix;
    }

    public final List<String> getPathSuffix() {
        return this.pathSuffix;
    }

    public final List<String> getScheme() {
        return this.scheme;
    }

    public final void setHost(String str) {
        this.host = str;
    }

    public final void setPath(List<String> list) {
        this.path = list;
    }

    public final void setPathPattern(List<String> list) {
        this.pathPattern = list;
    }

    public final void setPathPrefix(List<String> list) {
        this.pathPrefix = list;
    }

    public final void setPathSuffix(List<String> list) {
        this.pathSuffix = list;
    }

    public final void setScheme(List<String> list) {
        this.scheme = list;
    }
}
