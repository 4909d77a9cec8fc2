/*
 * Tests the home screen's lists against the server's seed data. The latest tab pages 18 quotes at
 * 15 per page, with a grid dialog that jumps to a page. The favourites tab lists only marked
 * quotes. The authors tab shows quote counts, loads pictures and opens QuotesByCategory. A start
 * without a network offers a dialog to exit or open settings.
 */
package com.garsato.hindishayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garsato.hindishayari.activities.AuthorsFragment;
import com.garsato.hindishayari.activities.HomeActivity;
import com.garsato.hindishayari.activities.QuotesByCategory;
import com.garsato.hindishayari.activities.SettingsActivity;
import com.garsato.hindishayari.utility.QuoteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuoteListTest extends AppTestBase {

    /**
     * This indexes the fragment manager's list, whose order matches the tabs only for pages the
     * pager has already created, which are 0 and 1 after start.
     */
    static View page(HomeActivity home, int index) {
        return home.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Only the RecyclerView's laid-out children are read, so rows lists what is on screen rather
     * than every adapter item.
     */
    static List<String> rows(View page, int textId) {
        RecyclerView list = page.findViewById(R.id.listQuoteView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i), textId));
        return rows;
    }

    /**
     * The adapter's item count gives the full size of the page, including rows not laid out.
     */
    static int count(View page) {
        return ((RecyclerView) page.findViewById(R.id.listQuoteView)).getAdapter().getItemCount();
    }

    @Test
    public void latestPagesFifteenQuotes() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        View latest = page(home, 0);
        // 18 quotes at 15 per page give 2 pages, and the second holds 3 quotes.
        assertEquals("1 / 2", text(latest, R.id.textPageCount));
        assertEquals(15, count(latest));
        assertTrue(rows(latest, R.id.textQuote).get(0).startsWith("आँख में पानी"));
        click(latest, R.id.butNext);
        assertEquals("2 / 2", text(latest, R.id.textPageCount));
        assertEquals(3, count(latest));
        assertTrue(rows(latest, R.id.textQuote).get(0).startsWith("हम को मालूम"));
        assertEquals(View.INVISIBLE, latest.findViewById(R.id.butNext).getVisibility());
        click(latest, R.id.butPrev);
        assertEquals("1 / 2", text(latest, R.id.textPageCount));

        // Clicking the textPageCount1 view opens a grid dialog with one cell per page, so 2 cells
        // here. Picking cell 1 loads page 2.
        click(latest, R.id.textPageCount1);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_dialog);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        idle();
        assertEquals("2 / 2", text(latest, R.id.textPageCount));
        assertEquals(3, count(latest));
    }

    @Test
    public void favoritesListsMarkedQuotes() {
        // The favourite is marked before the activity starts, so the favourites tab loads it on
        // creation.
        QuoteDatabase.getInstance(app).updateFavorite("6", "1");
        HomeActivity home = start(HomeActivity.class, null);
        View favorites = page(home, 1);
        assertEquals("1 / 1", text(favorites, R.id.textPageCount));
        assertEquals(List.of("आदतन तुम ने कर दिए वादे, आदतन हम ने ए'तिबार किया"), rows(favorites, R.id.textQuote));
    }

    @Test
    public void authorsWithCountsOpenTheirQuotes() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2);
        // The authors fragment is created only once its tab is selected. It is then found by type,
        // because its index in the manager is not fixed.
        idle();
        View authors = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AuthorsFragment) authors = fragment.getView();
        }
        assertEquals(List.of("गुलज़ार", "मिर्ज़ा ग़ालिब", "राहत इंदौरी"), rows(authors, R.id.textAuthor));
        // The counts 7 + 5 + 6 add up to all 18 seed quotes.
        assertEquals(List.of("7", "5", "6"), rows(authors, R.id.textQuoteCount));
        RecyclerView list = authors.findViewById(R.id.listQuoteView);
        for (int i = 0; i < 2; i++) { // Gulzar's picture from the server, Ghalib's from the assets
            ImageView picture = list.getChildAt(i).findViewById(R.id.imageAuthorView);
            // Pictures load on Glide's background threads, so the test polls until each drawable
            // is set.
            idleUntil(() -> picture.getDrawable() != null);
        }

        // actionView on Gulzar's row opens QuotesByCategory, titled with the author, with all 7 of
        // that author's quotes on one page.
        list.getChildAt(0).findViewById(R.id.actionView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(QuotesByCategory.class.getName(), intent.getComponent().getClassName());
        QuotesByCategory byAuthor = start(QuotesByCategory.class, intent);
        assertEquals("गुलज़ार", byAuthor.getTitle().toString());
        Fragment quotes = byAuthor.getSupportFragmentManager().getFragments().get(0);
        assertEquals("1 / 1", text(quotes.getView(), R.id.textPageCount));
        assertEquals(7, count(quotes.getView()));
        assertTrue(rows(quotes.getView(), R.id.textQuote).contains("शाम से आँख में नमी सी है, आज फिर आप की कमी सी है"));
    }

    @Test
    public void offlineExitDialogExitsOrOpensSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline, so a dialog appears as
        // soon as the activity starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = start(HomeActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.but_buy).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.but_exit).performClick();
        assertTrue(home.isFinishing());
    }
}
