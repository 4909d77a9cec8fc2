// Stand-in for the support library's FragmentPagerAdapter (minified android.support.v4.app.q):
// hands on to androidx FragmentPagerAdapter.
package android.support.v4.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class q extends FragmentPagerAdapter {

    public q(l fm) {
        super(fm.manager);
    }

    /** The fragment of a page. */
    public abstract g a(int position);

    /** The number of pages. */
    public abstract int b();

    /** The title of a page. */
    public CharSequence b(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return b(position);
    }
}
