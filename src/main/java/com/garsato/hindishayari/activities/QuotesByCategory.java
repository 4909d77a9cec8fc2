/*
 * Opens a single-tab pager of quotes for one category, taken from the "CategoryId" and
 * "CategoryName" extras. loadCategoryQuotes builds a QuotePagerFragment of type TYPE_AUTHOR for
 * the category id, adds it to the adapter and titles the screen with the category name; it must
 * run after onCreate has found the pager view.
 */
package com.garsato.hindishayari.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garsato.hindishayari.R;

import java.util.ArrayList;
import java.util.List;

public class QuotesByCategory extends FragmentActivity {
    Toolbar toolbar;
    private ViewPager pager;

    private void loadCategoryQuotes() {
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager());
        final String categoryId = getIntent().getStringExtra("CategoryId");
        final String categoryName = getIntent().getStringExtra("CategoryName");
        // The category id is passed where QuoteDetailsActivity expects an author id for
        // TYPE_AUTHOR lists.
        adapter.addFragment(QuotePagerFragment.newInstance(QuoteDetailsActivity.QuoteFragment.TYPE_AUTHOR, categoryId));

        pager.setAdapter(adapter);
        setTitle(categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        pager = (ViewPager) findViewById(R.id.pager);
        loadCategoryQuotes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen without setting a result.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        private CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each added fragment gets the fixed tab title "Latest", keeping titles index-aligned with
         * fragments for getPageTitle.
         */
        private void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
            titles.add("Latest");
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments != null ? this.fragments.size() : 0;
        }
    }
}
