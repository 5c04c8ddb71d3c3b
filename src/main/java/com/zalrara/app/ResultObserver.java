package com.zalrara.app;

import unnamed.ss;
import unnamed.t80;
import unnamed.wr;

/** Observer that forwards every value to a function. */
final class ResultObserver implements t80, ss {
    public final wr callback;

    public ResultObserver(wr h) {
        this.callback = h;
    }

    @Override
    public final void a(Object p0) {
        this.callback.d(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash follow the wrapped function, so two observers around the same function
        // compare equal.
        if (obj instanceof t80 && obj instanceof ss) {
            return callback.equals(((ResultObserver) obj).callback);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
