package com.zalrara.app;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import unnamed.t80;

/** Observer that forwards every value to a function. */
final class ResultObserver implements t80, FunctionAdapter {
    public final Function1<Object, Unit> callback;

    public ResultObserver(Function1<Object, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object p0) {
        this.callback.invoke(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash follow the wrapped function, so two observers around the same function
        // compare equal.
        if (obj instanceof t80 && obj instanceof FunctionAdapter) {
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
        return callback.hashCode();
    }
}
