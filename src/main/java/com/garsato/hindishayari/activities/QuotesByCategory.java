package com.garsato.hindishayari.activities;

import android.os.Bundle;
import android.support.v4.app.g;
import android.support.v4.app.l;
import android.support.v4.app.q;
import android.support.v4.view.ViewPager;
import android.support.v7.app.e;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garsato.hindishayari.R;

import java.util.ArrayList;
import java.util.List;

public class QuotesByCategory extends e {
    Toolbar toolbar;
    private ViewPager pager;

    private void loadCategoryQuotes() {
        QuotesByCategory.CategoryPagerAdapter adapter = new QuotesByCategory.CategoryPagerAdapter(f());
        final String categoryId = getIntent().getStringExtra("CategoryId");
        final String categoryName = getIntent().getStringExtra("CategoryName");
        adapter.addFragment(QuotePagerFragment.newInstance(QuoteDetailsActivity.QuoteFragment.TYPE_AUTHOR, categoryId));

        pager.setAdapter(adapter);
        setTitle(categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        if (g() != null) {
            g().a(true);
        }
        pager = (ViewPager) findViewById(R.id.pager);
        loadCategoryQuotes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class CategoryPagerAdapter extends q {
        private List<g> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        private CategoryPagerAdapter(l fm) {
            super(fm);
        }

        private void addFragment(g fragment) {
            this.fragments.add(fragment);
            titles.add("Latest");
        }

        @Override
        public g a(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence b(int position) {
            return titles.get(position);
        }

        @Override
        public int b() {
            return this.fragments != null ? this.fragments.size() : 0;
        }
    }
}
