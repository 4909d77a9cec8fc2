// Plain stand-in for Play services' GoogleApiAvailability (minified com.google.android.gms.common.e):
// answers 0 (available) unless a test sets another answer.
package com.google.android.gms.common;

import android.content.Context;

public class e {
    public static int availability = 0;

    public static e a() {
        return new e();
    }

    public int a(Context context) {
        return availability;
    }
}
