// Plain stand-in for the page transformer of an unnamed library (minified com.a.a.a.b_2):
// leaves each page as the ViewPager lays it out.
package com.a.a.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class b_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
