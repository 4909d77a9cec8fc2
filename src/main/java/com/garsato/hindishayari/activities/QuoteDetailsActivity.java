/*
 * Shows one quote at a time in a swipeable pager, with buttons to step through quotes, share as
 * text or image, copy and toggle favourite, and it reports the last viewed page back to the
 * caller. Quotes are addressed by a zero-based item index and fetched from QuoteDatabase in pages
 * of 15, which loadPage caches in pageCache keyed by one-based page number. getQuote is the single
 * entry point used by the pager adapter, updateView and every button handler. onPageSelected keeps
 * itemIndex and pageIndex in step with the pager and redraws the header, and each user action
 * first bumps the shared ad counter and asks AdsManager whether an interstitial is due.
 */
package com.garsato.hindishayari.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.garsato.hindishayari.R;
import com.garsato.hindishayari.utility.QuoteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class QuoteDetailsActivity extends FragmentActivity {

    /**
     * Key under which loadPage stores the quote's web id, read from the cursor as an int and kept
     * as its decimal string.
     */
    static String webIdColumn = "au_web_id";
    /**
     * Written by QuotePage.getItem with the offset it last resolved; being static, it is shared by
     * all pages and all instances of this activity.
     */
    public static int lastIndex = 0;
    RelativeLayout backgroundLayout;
    LinearLayout adContainer;
    /**
     * pageCount is the number of pager items (one per quote), not a count of 15-quote pages;
     * itemIndex is the zero-based quote position and pageIndex the one-based page holding it,
     * which is returned to the caller on exit.
     */
    int pageCount, quotesType, pageIndex, itemIndex, totalPages;
    String quoteId;
    /**
     * Page number to QuotePage; filled lazily by loadPage and never cleared while the activity
     * lives.
     */
    SparseArray<Object> pageCache;
    /**
     * Set by the favourite handler together with toastText just before it calls
     * showFavouriteToast, which reads both.
     */
    Drawable toastIcon;
    com.garsato.hindishayari.utility.AdsManager adManager;
    private TextView pageCountView, timeView;
    ViewPager quotePager;
    private ImageView favouriteIcon;
    /**
     * Text of the current quote, refreshed by the share, copy and image handlers before use;
     * showCopiedToast displays it.
     */
    private String shareText;
    AdView adView;
    private String toastText;
    QuotePagerAdapter pagerAdapter;


    // fonts
    private static Typeface fontTypeface;

    /**
     * Renders a view into a new ARGB bitmap of its current size, painting its background drawable
     * first or, without one, filling with the primary colour so the image has no transparent
     * areas. The view must already be laid out, since a zero width or height makes
     * Bitmap.createBitmap throw.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            Log.e("background", "it have background");
            drawable.draw(canvas);
        } else {
            Log.e("background", "it have not background");
            canvas.drawColor(getResources().getColor(R.color.colorPrimary));
        }

        // Drawn after the background so the view's content sits on top of it.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Turns an age in seconds into a phrase naming only the largest non-zero unit, with months
     * taken as 30 days and years as 12 such months (360 days). For example 90000 s gives "1 day
     * ago", 3000 s gives 50 minutes and "50 mins ago", and 400 days gives month 13, year 1 and "1
     * year ago". Anything under a minute, and a negative age from a future timestamp, falls
     * through to "second ago".
     */
    private static String timeAgo(long timeLeft){
        int days = (int) TimeUnit.SECONDS.toDays(timeLeft);
        // Hours and minutes are remainders after whole days and hours, so 90000 s gives hours 1,
        // not 25.
        long hours = TimeUnit.SECONDS.toHours(timeLeft) - TimeUnit.DAYS.toHours(days);
        int month = (days / 30);
        int year = month/12;
        long minute = TimeUnit.SECONDS.toMinutes(timeLeft) - TimeUnit.DAYS.toMinutes(days) - TimeUnit.HOURS.toMinutes(hours);
        String output = "";
        if (year > 0) {
            if (TextUtils.isEmpty(output)) {
                output += year;
                if(year == 1)
                    output += " year";
                else
                    output += " years";
            }
            else {
                output += " " + year;
                if(year == 1)
                    output += " years";
                else
                    output += " years";
            }
        }
        else if (month > 0) {
            if (TextUtils.isEmpty(output)) {
                output += month;
                if(month == 1)
                    output += " month";
                else
                    output += " months";
            }
            else {
                output += " " + month;
                if(month == 1)
                    output += " months";
                else
                    output += " months";
            }
        }
        else if (days > 0) {
            if (TextUtils.isEmpty(output)) {
                output += days;
                if(days == 1)
                    output += " day";
                else
                    output += " days";
            }
            else {
                output += " " + days;
                if(days == 1)
                    output += " day";
                else
                    output += " days";
            }
        }
        else if (hours > 0) {
            if (TextUtils.isEmpty(output)) {
                output +=  hours;
                if(hours == 1)
                    output += " hour";
                else
                    output += " hours";
            }
            else {
                output += " " + hours;
                if(hours == 1)
                    output += " hours";
                else
                    output += " hours";
            }
        }
        else if (minute > 0) {
            if (TextUtils.isEmpty(output)) {
                output +=  minute;
                if(minute == 1)
                    output += " min";
                else
                    output += " mins";
            }
            else {
                output += " " + minute;
                if(minute == 1)
                    output += " mins";
                else
                    output += " mins";
            }
        }else {
            if (TextUtils.isEmpty(output)) {
                output +=  "second";
            }
        }

        // Appended on every path, including the under-a-minute case.
        output +=  " ago";
        return output;
    }

    /**
     * Maps a zero-based quote index to its page and offset, loading the page from the database
     * when it is not cached. The formula equals index / 15 + 1: index 14 gives 15/15 + 0 = page 1,
     * offset 14; index 15 gives 16/15 + 1 = page 2, offset 0.
     */
    private HashMap<String, String> getQuote(int index) {
        QuotePage page;
        // 15 quotes per page; page numbers start at 1
        int pageNumber = (index + 1) / 15 + (((index + 1) % 15) > 0 ? 1 : 0);
        page = (QuotePage) pageCache.get(pageNumber);
        if (page == null)
            page = loadPage(pageNumber);
        int offset = index % 15;
        assert page != null;
        HashMap<String, String> item = page.getItem(offset);
        return item;
    }

    /**
     * Queries one page of up to 15 quotes for the current list type and id and copies each cursor
     * row into a map keyed by column name, so callers never hold the cursor. The page is cached
     * and returned only when at least one row was read; otherwise null is returned and nothing is
     * cached.
     */
    private QuotePage loadPage(int pageNumber) {
        Cursor cursor = QuoteDatabase.getInstance(getApplicationContext())
                .queryPage(quotesType, quoteId, pageNumber, 15);

        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        do {
            // Each map holds the quote id, text, web id, favourite flag and timestamp, all as
            // strings.
            HashMap<String, String> item = new HashMap<>();
            item.put("_quid", cursor.getString(cursor.getColumnIndex("_quid")));
            item.put("qu_text", cursor.getString(cursor.getColumnIndex("qu_text")));
            item.put(webIdColumn, String.valueOf(cursor.getInt(cursor.getColumnIndex(webIdColumn))));
            item.put("qu_favorite", cursor.getString(cursor.getColumnIndex("qu_favorite")));
            item.put("qu_time", cursor.getString(cursor.getColumnIndex("qu_time")));
            items.add(item);
        } while (cursor.moveToNext());
        // Closed once all rows are copied, since later code only uses the maps.
        cursor.close();

        QuotePage page = null;
        if (items.size() > 0) {
            page = new QuotePage(pageNumber, items);
            pageCache.put(pageNumber, page);
        }
        return page;
    }

    /**
     * Refreshes the header for itemIndex: position label, favourite icon, visibility of the next
     * and previous buttons, and the age label. With pageCount 120 and itemIndex 0 the label reads
     * "1 / 120", previous is hidden and next is shown.
     */
    private void updateView() {
        pageCountView.setText((itemIndex + 1) + " / " + pageCount);

        HashMap<String, String> quote = getQuote(itemIndex);

        int imageResource = (isFavourite(quote.get("_quid")))
                ? R.drawable.tool_fav_checked
                : R.drawable.tool_fav_unchecked;

        favouriteIcon.setImageResource(imageResource);

        findViewById(R.id.butNext).setVisibility((itemIndex < pageCount - 1) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.butPrev).setVisibility((itemIndex > 0) ? View.VISIBLE : View.INVISIBLE);

        // Timestamps are stored as "yyyy-MM-dd HH:mm:ss" in the zone from Constants.timeZone; both
        // instants are cut to whole seconds before subtracting, so timeAgo receives seconds. On a
        // parse failure the age label keeps its previous text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone(com.garsato.hindishayari.utility.Constants.timeZone));
        try {
            Date date = dateFormat.parse(quote.get("qu_time"));
            long milisec = date.getTime() / 1000;

            Date currentDate = new Date();
            long milicurrentsec =  currentDate.getTime() / 1000;
            long diff = milicurrentsec - milisec;
            timeView.setText(timeAgo(diff));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moving the pager fires onPageSelected, which updates itemIndex and redraws; the bound check
     * keeps the target inside 0 to pageCount - 1.
     */
    private void showNext() {
        if (itemIndex + 1 < pageCount)
            quotePager.setCurrentItem(itemIndex + 1);
    }

    private void showPrevious() {
        if (itemIndex - 1 >= 0)
            quotePager.setCurrentItem(itemIndex - 1);
    }

    /**
     * Reads the stored favourite flag for a quote id; an empty value counts as "0", and only the
     * exact string "1" means favourite.
     */
    public boolean isFavourite(String quoteId) {

        String is_favorite = QuoteDatabase.getInstance(getApplicationContext())
                .isFavorite(quoteId);

        if (is_favorite.length() == 0) is_favorite = "0";

        return is_favorite.equals("1");
    }

    /**
     * Shows shareText in the custom toast layout with the icon and separator line hidden, so
     * callers set shareText first; nothing is shown while the activity is finishing.
     */
    public void showCopiedToast() {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.correct_toast,
                (ViewGroup)findViewById(R.id.toast_layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.ToastIcon);
        image.setVisibility(View.GONE);
        TextView text = (TextView) layout.findViewById(R.id.text);
        TextView line = (TextView) layout.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        text.setGravity(Gravity.CENTER);
        text.setText(shareText);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        if (!isFinishing()) {
            toast.show();
        }

    }


    /**
     * Shows toastText with toastIcon in the custom font; both fields must be set before the call,
     * as the favourite handler does.
     */
    public void showFavouriteToast() {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.correct_toast,
                (ViewGroup)findViewById(R.id.toast_layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.ToastIcon);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(toastText);
        text.setTypeface(fontTypeface);
        image.setImageDrawable(this.toastIcon);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        if (!isFinishing()) {
            toast.show();
        }
    }

    /**
     * Counts the action for ads, then returns pageIndex as "mPageIndx" with RESULT_OK so the
     * caller can reposition its list.
     */
    @Override
    public void onBackPressed() {
        com.garsato.hindishayari.utility.Constants.adCounter++;
        adManager.showInterstitialIfDue();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("mPageIndx", pageIndex);
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.quote_details_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }


        pageCache = new SparseArray<>();

        // Extras from the launching screen; without an intent the screen falls back to the first
        // quote of the full list.
        if (getIntent() != null) {
            totalPages = getIntent().getIntExtra("mTotalPages", 1);
            pageIndex = getIntent().getIntExtra("mPageIndx", 0);
            itemIndex = getIntent().getIntExtra("mItemIndx", 0);
            quotesType = getIntent().getIntExtra("quotesType", 0);
            quoteId = getIntent().getStringExtra("mId");
        } else {
            totalPages = 1;
            pageIndex = 0;
            itemIndex = 0;
            quotesType = QuoteFragment.TYPE_ALL;
            quoteId = "1";
        }

        this.pageCountView = (TextView) findViewById(R.id.textPageCount1);
        this.pagerAdapter = new QuotePagerAdapter(getSupportFragmentManager());
        this.quotePager = (ViewPager) findViewById(R.id.quoteViewPager);
        this.favouriteIcon = (ImageView) findViewById(R.id.imgFavourite);
        this.timeView = (TextView) findViewById(R.id.lblTime);

        // init fonts
        fontTypeface = Typeface.createFromAsset(getAssets(), com.garsato.hindishayari.utility.Constants.fontFile);

        backgroundLayout = (RelativeLayout) findViewById(R.id.mybg);
        
        adContainer = (LinearLayout) findViewById(R.id.admob);
        adManager = new com.garsato.hindishayari.utility.AdsManager(this);
        adManager.showAds(adContainer);

        QuoteDatabase db = QuoteDatabase.getInstance(getApplicationContext());

        // A type outside these three cases leaves pageCount at 0, giving an empty pager.
        switch (quotesType) {
            case QuoteFragment.TYPE_ALL:
                pageCount = db.countPages(0);
                break;
            case QuoteFragment.TYPE_FAVORITE:
                pageCount = db.countFavoritePages(0);
                break;
            case QuoteFragment.TYPE_AUTHOR:
                pageCount = db.countPagesByAuthor(quoteId, 0);
                break;
        }

        quotePager.setPageTransformer(true, new com.a.a.a.b_2());

        // Keeps up to five pages on each side alive, so their fragments, and the quote pages
        // behind them, are built ahead of use.
        quotePager.setOffscreenPageLimit(5);
        quotePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                itemIndex = position;
                // Same one-based page formula as getQuote: position 29 gives 30/15 + 0 = 2,
                // position 30 gives 31/15 + 1 = 3.
                pageIndex = (position+1) / 15 + (((position+1) % 15) > 0 ? 1 : 0);
                updateView();
            }
        });

        // Loads page 1 into the cache before the adapter starts requesting items.
        getQuote(0);

        quotePager.setAdapter(pagerAdapter);

        findViewById(R.id.butNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        });

        findViewById(R.id.butPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevious();
            }
        });


        // Fills the header now because selecting item 0 on a fresh pager does not call
        // onPageSelected; for other start positions the next line triggers it as well.
        updateView();

        quotePager.setCurrentItem(itemIndex);

        //SHARE TEXT AS APP
        findViewById(R.id.butShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.garsato.hindishayari.utility.Constants.adCounter++;
                adManager.showInterstitialIfDue();
                // Fetched at click time so the shared text matches the quote currently shown.
                QuoteDetailsActivity.this.shareText = QuoteDetailsActivity.this.getQuote(QuoteDetailsActivity.this.itemIndex).get("qu_text");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.setType("text/plain");

                String share = shareText;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, share);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        //FAVORITE BUTTON
        findViewById(R.id.actionFav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.garsato.hindishayari.utility.Constants.adCounter++;
                adManager.showInterstitialIfDue();
                HashMap<String, String> quote = QuoteDetailsActivity.this.getQuote(itemIndex);

                // The flag is read from the database, not from the icon, and written inverted: "1"
                // becomes "0" and anything else becomes "1"; the icon and toast follow from the
                // old value.
                boolean isFav = isFavourite(quote.get("_quid"));

                QuoteDatabase.getInstance(getApplicationContext())
                        .updateFavorite(quote.get("_quid"), isFav ? "0" : "1");

                int imageResource = (!isFav)
                        ? R.drawable.tool_fav_checked
                        : R.drawable.tool_fav_unchecked;

                favouriteIcon.setImageResource(imageResource);

                if (!isFav) {
                    toastText = "Added As Favorite";
                    toastIcon = getResources().getDrawable(R.drawable.tool_fav_checked);
                } else {
                    toastText = "Removed From Favorite";
                    toastIcon = getResources().getDrawable(R.drawable.tool_fav_unchecked);
                }
                showFavouriteToast();

            }
        });

        //COPY CLIPBOARD
        findViewById(R.id.img_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.garsato.hindishayari.utility.Constants.adCounter++;
                adManager.showInterstitialIfDue();
                // Mirrors the share handler: sets shareText, which showCopiedToast then displays.
                QuoteDetailsActivity.this.shareText = QuoteDetailsActivity.this.getQuote(QuoteDetailsActivity.this.itemIndex).get("qu_text");

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", shareText);
                assert clipboard != null;
                clipboard.setPrimaryClip(clip);

                showCopiedToast();
            }
        });

        //SHARE AS IMAGE
        findViewById(R.id.actionImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.garsato.hindishayari.utility.Constants.adCounter++;
                adManager.showInterstitialIfDue();

                // Before capturing, the quote text view found in the activity is set to the
                // current quote in the bold custom font so the image shows it.
                CardView linearLayout = (CardView) findViewById(R.id.card);
                shareText = getQuote(itemIndex).get("qu_text");

                TextView quoteTxt = (TextView) findViewById(R.id.textDetailQuote);
                quoteTxt.setText(shareText);
                quoteTxt.setTypeface(fontTypeface, Typeface.BOLD);

                Bitmap screenShot = captureView(linearLayout);

                try {
                    // The image goes to a fixed name in the external cache directory, so each
                    // share overwrites the previous file; any failure while writing or launching
                    // the chooser shows a short toast instead.
                    File mPath = new File(getExternalCacheDir(), "status2019.png");
                    FileOutputStream fOut = new FileOutputStream(mPath);
                    screenShot.compress(Bitmap.CompressFormat.PNG, 100, fOut);

                    fOut.flush();
                    fOut.close();

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mPath));
                    intent.setType("image/png");
                    startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QuoteDetailsActivity.this, "Unable to share image", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation repeats onBackPressed's work but calls the superclass method directly, so
        // the ad counter is bumped once, not twice.
        if (item.getItemId() == android.R.id.home) {
            com.garsato.hindishayari.utility.Constants.adCounter++;
            adManager.showInterstitialIfDue();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("mPageIndx", pageIndex);
            setResult(Activity.RESULT_OK, returnIntent);
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Creates each item's fragment on demand from getQuote(position), which may load another page
     * of 15 quotes from the database.
     */
    private class QuotePagerAdapter extends FragmentPagerAdapter {
        private QuotePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override

        public Fragment getItem(int position) {
            return QuoteFragment.newInstance(getQuote(position));
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * One loaded block of quotes; offset holds the page number it was loaded for.
     */
    private class QuotePage {
        int offset;
        private ArrayList<HashMap<String, String>> items;

        private QuotePage(int offset, ArrayList<HashMap<String, String>> items) {
            this.items = items;
            this.offset = offset;
        }

        /**
         * Returns the item at index, except that an index equal to the list size is moved to the
         * last item; the resolved index is also recorded in the static lastIndex.
         */
        private HashMap<String, String> getItem(int index) {
            if (index == items.size())
                lastIndex = index - 1;
            else
                lastIndex = index;

            return items.get(lastIndex);
        }
    }

    /**
     * Displays one quote's text from its arguments; only the id and text are passed, not the
     * favourite state or time.
     */
    public static class QuoteFragment extends Fragment {

        private TextView textView;
        private ImageView bgView;

        public static QuoteFragment newInstance(HashMap<String, String> item) {
            QuoteFragment fragment = new QuoteFragment();
            Bundle args = new Bundle();
            args.putString("_quid", item.get("_quid"));
            args.putString("qu_text", item.get("qu_text"));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.quote_fragment_layout, null);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);


            textView = (TextView) view.findViewById(R.id.textDetailQuote);
            bgView = (ImageView) view.findViewById(R.id.bg);

            // Uses the activity's static font, which QuoteDetailsActivity.onCreate loads before
            // any fragment is created.
            textView.setTypeface(fontTypeface, Typeface.BOLD);

            final Bundle args = getArguments();
            assert args != null;
            final String text = args.get("qu_text").toString();
            textView.setText(text);
            // Lets long quotes scroll inside the text view.
            textView.setMovementMethod(new ScrollingMovementMethod());


            // Long press copies the quote and shows it in a toast; returning false leaves the
            // event unconsumed, so other long-click handling still runs.
            textView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("simple text", text);
                    assert clipboard != null;
                    clipboard.setPrimaryClip(clip);

                    View layout = getLayoutInflater().inflate(R.layout.correct_toast,
                            (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));
                    ImageView image = (ImageView) layout.findViewById(R.id.ToastIcon);
                    image.setVisibility(View.GONE);
                    TextView text1 = (TextView) layout.findViewById(R.id.text);
                    TextView line = (TextView) layout.findViewById(R.id.line);
                    line.setVisibility(View.GONE);
                    text1.setGravity(Gravity.CENTER);
                    text1.setText(text);

                    Toast toast = new Toast(QuoteFragment.this.getActivity());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();

                    return false;
                }
            });
        }

        /**
         * List kinds passed as "quotesType"; QuoteDetailsActivity picks its count query by them,
         * and QuotesByCategory uses TYPE_AUTHOR with a category id.
         */
        static final int TYPE_ALL = 1;
        static final int TYPE_FAVORITE = 2;
        static final int TYPE_AUTHOR = 3;
    }

}
