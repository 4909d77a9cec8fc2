/*
 * Builds the home screen as a ViewPager of three tabs: latest quotes, favourite quotes and
 * authors. An inner FragmentPagerAdapter keeps the fragments and their titles in two parallel
 * lists, filled in the order they are added. The options menu holds a single item, and selecting
 * any item opens SettingsActivity.
 */
package com.garsato.hindishayari.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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

public class HomeActivity extends FragmentActivity {
    Toolbar toolbar;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setActionBar takes the platform android.widget.Toolbar, which is why that Toolbar class
        // is imported here.
        setActionBar(toolbar);
        pager = (ViewPager) findViewById(R.id.pager);
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the tab positions: 0 is latest, 1 is favourites and 2 is
        // authors. The tests look pages up by these indexes.
        adapter.addFragment(QuotePagerFragment.newInstance(QuoteDetailsActivity.QuoteFragment.TYPE_ALL, null), "Latest");
        adapter.addFragment(QuotePagerFragment.newInstance(QuoteDetailsActivity.QuoteFragment.TYPE_FAVORITE, null), "Favorites");
        adapter.addFragment(new AuthorsFragment(), "Authors");
        // The adapter is attached only after every fragment is added, because getCount reads the
        // list size.
        pager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.action_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, since onCreateOptionsMenu adds only the settings item.
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }

    /**
     * addFragment appends to both lists together, so the title at a position belongs to the
     * fragment at the same position.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        private HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            titles.add(title);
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
            return this.fragments.size();
        }
    }
}
