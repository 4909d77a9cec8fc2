// Stand-in for Glide's RequestBuilder (minified com.b.a.i_2): hands on to Glide 4.
package com.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public class i_2 {
    private final RequestBuilder<Drawable> request;

    i_2(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    /** Applies the options. */
    public i_2 a(com.b.a.g.e options) {
        return new i_2(request.apply(options.options));
    }

    /** Loads into the view. */
    public void a(ImageView view) {
        request.into(view);
    }
}
