// Stand-in for the support library's ViewPager (minified members): hands on to androidx ViewPager.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import com.a.a.a.b_2;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the page transformer. */
    public void a(boolean reverseDrawingOrder, b_2 transformer) {
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    /** Adds a page change listener. */
    public void a(final f listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.b(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.a(state);
            }
        });
    }

    /** Page change listener: scroll state changed, scrolled, selected. */
    public interface f {
        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);
    }
}
