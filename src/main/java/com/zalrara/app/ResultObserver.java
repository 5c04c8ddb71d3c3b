/*
 * Wraps a one-argument Kotlin function as an observer, so QrCamera can pass lambdas and handler
 * objects to observe(). Equality and hash follow the wrapped function, so two wrappers of the same
 * function are equal.
 */
package com.zalrara.app;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import unnamed.Observer;

/** Observer that forwards every value to a function. */
final class ResultObserver implements Observer, FunctionAdapter {
    public final Function1<Object, Unit> callback;

    public ResultObserver(Function1<Object, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            // Only the wrapped callbacks are compared.
            return callback.equals(((ResultObserver) obj).callback);
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals.
        return callback.hashCode();
    }
}
