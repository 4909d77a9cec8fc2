/*
 * Drives QuoteDetailsActivity through the data of ShayariServer and the seed database. The tests
 * cover opening it from the home list, next and previous buttons with the counter, the page handed
 * back to the home list, the favourite toggle and its toast, copying to the clipboard, sharing
 * text and an image through a chooser, and timeAgo's labels.
 */
package com.garsato.hindishayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garsato.hindishayari.activities.HomeActivity;
import com.garsato.hindishayari.activities.QuoteDetailsActivity;
import com.garsato.hindishayari.utility.QuoteDatabase;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuoteDetailsTest extends AppTestBase {
    /**
     * Quote 18 is the first row of the latest list.
     */
    static final String QUOTE_18 = "आँख में पानी रखो होंटों पे चिंगारी रखो";

    private QuoteDetailsActivity details(int itemIndex) {
        // Pages hold 15 quotes, so the page index is itemIndex / 15 + 1. For example, item 14
        // gives page 1 and item 15 gives page 2.
        Intent intent = new Intent(app, QuoteDetailsActivity.class)
                .putExtra("mTotalPages", 2).putExtra("mPageIndx", itemIndex / 15 + 1)
                .putExtra("mItemIndx", itemIndex).putExtra("quotesType", 1);
        return start(QuoteDetailsActivity.class, intent);
    }

    private String clipboard() {
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * Asserts that the next started activity is a chooser with the given title, then returns the
     * intent it wraps.
     */
    private Intent sharedIntent(Activity activity, String chooserTitle) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooserTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void detailsPageThroughQuotesAndReturnThePage() {
        HomeActivity home = start(HomeActivity.class, null);
        View latest = QuoteListTest.page(home, 0);
        ((RecyclerView) latest.findViewById(R.id.listQuoteView)).getChildAt(1).performClick();
        // Clicking the second row, index 1, opens the details at "2 / 18".
        Intent opened = shadowOf(home).getNextStartedActivity();
        QuoteDetailsActivity details = start(QuoteDetailsActivity.class, opened);
        assertEquals("2 / 18", text(details, R.id.textPageCount1));
        // the card kept for the shared picture lies under the pager, not over the quote
        assertTrue(find(details, R.id.card).getZ() <= find(details, R.id.quoteViewPager).getZ());
        assertTrue(text(details, R.id.lblTime).matches("\\d+ years ago"));
        click(details, R.id.butNext);
        assertEquals("3 / 18", text(details, R.id.textPageCount1));
        click(details, R.id.butPrev);
        assertEquals("2 / 18", text(details, R.id.textPageCount1));

        ((ViewPager) details.findViewById(R.id.quoteViewPager)).setCurrentItem(16);
        // Item 16 shows as "17 / 18". It lies on page 16 / 15 + 1 = 2, so the result carries
        // mPageIndx 2 and the home list moves to "2 / 2".
        idle();
        assertEquals("17 / 18", text(details, R.id.textPageCount1));
        details.onBackPressed();
        assertEquals(2, shadowOf(details).getResultIntent().getIntExtra("mPageIndx", 0));
        // Robolectric does not return the result on its own, so the test passes it to the home
        // activity.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        idle();
        assertEquals("2 / 2", text(latest, R.id.textPageCount));
    }

    @Test
    public void favouriteToggleFlipsTheFlagAndSaysSo() {
        QuoteDetailsActivity details = details(0);
        click(details, R.id.actionFav);
        assertEquals("1", QuoteDatabase.getInstance(app).isFavorite("18"));
        assertEquals("Added As Favorite", text(ShadowToast.getLatestToast().getView(), R.id.text));
        click(details, R.id.actionFav);
        // A cleared favourite reads back as an empty string.
        assertEquals("", QuoteDatabase.getInstance(app).isFavorite("18"));
        assertEquals("Removed From Favorite", text(ShadowToast.getLatestToast().getView(), R.id.text));
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        QuoteDetailsActivity details = details(0);
        click(details, R.id.img_fav);
        assertEquals(QUOTE_18, clipboard());

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "-"));
        // The clipboard was just set to "-", so this assertion can only pass if the long click
        // copies the fragment's qu_text argument.
        Fragment page = details.getSupportFragmentManager().getFragments().get(0);
        page.getView().findViewById(R.id.textDetailQuote).performLongClick();
        assertEquals(page.getArguments().getString("qu_text"), clipboard());
    }

    @Test
    public void shareTextOffersTheQuoteAcrossThePageBoundary() {
        // Item 14 is the last quote of page 1, so butNext must load page 2 before it can share
        // that page's first quote, shown as 16 / 18.
        QuoteDetailsActivity details = details(14); // the last quote of page 1
        click(details, R.id.butShare);
        assertEquals("इश्क़ ने ग़ालिब निकम्मा कर दिया, वर्ना हम भी आदमी थे काम के",
                sharedIntent(details, "Share via").getStringExtra(Intent.EXTRA_TEXT));
        click(details, R.id.butNext); // the first of page 2
        assertEquals("16 / 18", text(details, R.id.textPageCount1));
        click(details, R.id.butShare);
        assertTrue(sharedIntent(details, "Share via").getStringExtra(Intent.EXTRA_TEXT).startsWith("हम को मालूम"));
    }

    @Test
    public void shareImageWritesThePictureOfTheCard() {
        QuoteDetailsActivity details = details(0);
        click(details, R.id.actionImage);
        // The picture of the card is written to status2019.png in the external cache, and the
        // share intent streams that file's Uri.
        File picture = new File(details.getExternalCacheDir(), "status2019.png");
        assertTrue(picture.length() > 0);
        assertEquals(QUOTE_18, text(details.findViewById(R.id.card), R.id.textDetailQuote));
        Intent shared = sharedIntent(details, "Share image via");
        assertEquals(Uri.fromFile(picture), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void timeAgoPicksTheLargestUnit() throws Exception {
        // timeAgo is private and static, so it is reached through reflection and invoked on null.
        Method timeAgo = QuoteDetailsActivity.class.getDeclaredMethod("timeAgo", long.class);
        timeAgo.setAccessible(true);
        // Each label keeps only the largest whole unit. 2 h 59 min gives "2 hours ago", 45 days
        // gives "1 month ago", 400 days gives "1 year ago", and 30 s gives "second ago" with no
        // number.
        long[] seconds = {30, 60, 2 * 3600 + 59 * 60, 86400, 45 * 86400, 400 * 86400, 3 * 365 * 86400L};
        String[] labels = {"second ago", "1 min ago", "2 hours ago", "1 day ago", "1 month ago", "1 year ago", "3 years ago"};
        for (int i = 0; i < seconds.length; i++) {
            assertEquals(labels[i], timeAgo.invoke(null, seconds[i]));
        }
    }
}
