// Stand-in for the support library's ContextCompat (minified android.support.v4.a.a_2):
// hands on to androidx ContextCompat.
package android.support.v4.a;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    /** The colour of a resource. */
    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
