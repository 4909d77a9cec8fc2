// Stand-in for Glide (minified com.b.a.c_2): b(Context) is Glide.with; a(Uri) / a(String) load.
// Hands on to Glide 4.
package com.b.a;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 {
    private final RequestManager requests;

    private c_2(RequestManager requests) {
        this.requests = requests;
    }

    public static c_2 b(Context context) {
        return new c_2(Glide.with(context));
    }

    public i_2 a(Uri uri) {
        return new i_2(requests.load(uri));
    }

    public i_2 a(String url) {
        return new i_2(requests.load(url));
    }
}
