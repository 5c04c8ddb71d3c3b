/*
 * Declares an empty final class with no members and no behaviour.
 */
package com.zalrara.app;

public final class WryActivityKt {
}
