// Stand-in for Glide's RequestOptions (minified com.b.a.g.e): hands on to Glide 4.
package com.b.a.g;

import com.b.a.c.b.i;
import com.bumptech.glide.request.RequestOptions;

public class e {
    public final RequestOptions options;

    public e() {
        this(new RequestOptions());
    }

    private e(RequestOptions options) {
        this.options = options;
    }

    /** Sets the disk cache strategy. */
    public e b(i strategy) {
        return new e(options.diskCacheStrategy(strategy.strategy));
    }
}
