// Stand-in for Glide's DiskCacheStrategy (minified com.b.a.c.b.i): hands on to Glide 4.
package com.b.a.c.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class i {
    public static final i d = new i(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    private i(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
