/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalrara.app;

public final class TestCopy {}
