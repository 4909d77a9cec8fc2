// Stand-in for the support library's AppCompatActivity (minified android.support.v7.app.e):
// hands on to androidx FragmentActivity with the framework action bar.
package android.support.v7.app;

import android.support.v4.app.l;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

public class e extends FragmentActivity {

    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null. */
    public a g() {
        return getActionBar() == null ? null : new a(getActionBar());
    }

    /** The fragment manager. */
    public l f() {
        return new l(getSupportFragmentManager());
    }
}
