// Stand-in for the support library's FragmentManager (minified android.support.v4.app.l):
// holds the androidx fragment manager.
package android.support.v4.app;

import androidx.fragment.app.FragmentManager;

public class l {
    final FragmentManager manager;

    public l(FragmentManager manager) {
        this.manager = manager;
    }
}
