package com.garsato.hindishayari.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.g;
import android.support.v4.app.l;
import android.support.v4.app.q;
import android.support.v4.view.ViewPager;
import android.support.v7.app.e;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.garsato.hindishayari.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends e {
    Toolbar toolbar;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        pager = (ViewPager) findViewById(R.id.pager);
        HomeActivity.HomePagerAdapter adapter = new HomeActivity.HomePagerAdapter(f());
        adapter.addFragment(QuotePagerFragment.newInstance(QuoteDetailsActivity.QuoteFragment.TYPE_ALL, null), "Latest");
        adapter.addFragment(QuotePagerFragment.newInstance(QuoteDetailsActivity.QuoteFragment.TYPE_FAVORITE, null), "Favorites");
        adapter.addFragment(new AuthorsFragment(), "Authors");
        pager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.action_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }

    private class HomePagerAdapter extends q {
        private List<g> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        private HomePagerAdapter(l fm) {
            super(fm);
        }

        private void addFragment(g fragment, String title) {
            this.fragments.add(fragment);
            titles.add(title);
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
            return this.fragments.size();
        }
    }
}
