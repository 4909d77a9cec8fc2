/*
 * Shows one page of up to 15 quotes from QuoteDatabase in a RecyclerView, with next and previous
 * buttons, a page counter and a grid dialog for jumping to a page. onViewCreated reads the TYPE
 * argument, counts pages with countPages, countFavoritePages or countPagesByAuthor, sets
 * currentPage to 1 and loads the first page. Every page change follows the same order: set
 * currentPage, call loadQuotes to refill quoteItems and hand it to QuoteAdapter, then call
 * updatePageControls. Tapping a quote opens QuoteDetailsActivity with its page position, and the
 * page index in the result can switch this list to another page. Banner and interstitial ads go
 * through AdsManager.
 */
package com.garsato.hindishayari.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.garsato.hindishayari.R;
import com.garsato.hindishayari.utility.AdsManager;
import com.garsato.hindishayari.utility.Constants;
import com.garsato.hindishayari.utility.QuoteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class QuotePagerFragment extends Fragment {

    /**
     * These four strings serve as both the cursor column names read in loadQuotes and the map keys
     * read in QuoteItemHolder.bind. They are static and non-final, so every instance shares them;
     * onViewCreated resets them to these same values.
     */
    static String NAME_KEY = "au_name";
    static String PICTURE_KEY = "au_picture";
    static String PICTURE_SDCARD_KEY = "au_picture_sdcard";
    static String WEB_ID_KEY = "au_web_id";
    private QuoteAdapter quoteAdapter;
    private ArrayList<HashMap<String, String>> quoteItems;
    private int quotesType;
    /**
     * Pages are 1-based here; 0 remains only when the count found no pages.
     */
    private int currentPage = 0;
    private int totalPages = 0;
    private TextView pageCountText;
    /**
     * Set only for type 3; for other types it stays null and is passed to queryPage as is.
     */
    private String quoteId;
    private View nextButton;
    private View prevButton;
    /**
     * Holds "Page 1" to "Page n"; showPageDialog splits each label on the space to recover the
     * number.
     */
    private String[] pageLabels;

    /**
     * With totalPages 3, pages 1 and 2 return true, and page 3 returns false so the next button is
     * hidden.
     */
    private boolean hasNextPage() {
        return this.currentPage < this.totalPages;
    }

    /**
     * INVISIBLE keeps each button's layout space, so the counter does not shift. On page 2 of 5
     * both buttons show and the label reads "2 / 5"; with no pages it reads "0 / 0".
     */
    private void updatePageControls() {
        if (this.currentPage <= 1) {
            this.prevButton.setVisibility(View.INVISIBLE);
        } else {
            this.prevButton.setVisibility(View.VISIBLE);
        }
        if (hasNextPage()) {
            this.nextButton.setVisibility(View.VISIBLE);
        } else {
            this.nextButton.setVisibility(View.INVISIBLE);
        }
        this.pageCountText.setText(this.currentPage + " / " + this.totalPages);
    }

    /**
     * Returns early when detached, because the database singleton needs the activity's application
     * context. It asks queryPage for 15 rows of the current type, id and page.
     */
    private void loadQuotes() {
        if (getActivity() == null) {
            return;
        }
        this.quoteItems.clear();
        Cursor queryPage = QuoteDatabase.getInstance(getActivity().getApplicationContext()).queryPage(this.quotesType, this.quoteId, this.currentPage, 15);
        // The first row is read before any move, so the loop expects the cursor to arrive
        // positioned on its first row. Integer columns are stored as strings so every map holds
        // only String values; bind parses PICTURE_SDCARD_KEY back to an int.
        if (queryPage != null && queryPage.getCount() > 0) {
            do {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("_quid", queryPage.getString(queryPage.getColumnIndex("_quid")));
                hashMap.put("qu_text", queryPage.getString(queryPage.getColumnIndex("qu_text")));
                hashMap.put(NAME_KEY, queryPage.getString(queryPage.getColumnIndex(NAME_KEY)));
                hashMap.put(PICTURE_KEY, queryPage.getString(queryPage.getColumnIndex(PICTURE_KEY)));
                hashMap.put(PICTURE_SDCARD_KEY, String.valueOf(queryPage.getInt(queryPage.getColumnIndex(PICTURE_SDCARD_KEY))));
                hashMap.put(WEB_ID_KEY, String.valueOf(queryPage.getInt(queryPage.getColumnIndex(WEB_ID_KEY))));
                hashMap.put("qu_favorite", queryPage.getString(queryPage.getColumnIndex("qu_favorite")));
                this.quoteItems.add(hashMap);
            } while (queryPage.moveToNext());
        }
        if (queryPage != null) {
            queryPage.close();
        }
        // When the cursor is empty or null, quoteItems stays cleared and the adapter is emptied
        // too. The adapter copies the maps into its own list, while quoteItems keeps the same map
        // objects for indexOf in the click handler.
        this.quoteAdapter.replaceItems(this.quoteItems);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on every bind, so each row slides in whenever it is bound, including after a page
     * change.
     */
    private void slideIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));
    }

    /**
     * The ID entry is written only when non-null, and onViewCreated reads it only for type 3.
     */
    public static QuotePagerFragment newInstance(int type, String id) {
        QuotePagerFragment quotePagerFragment = new QuotePagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        if (id != null) {
            bundle.putString("ID", id);
        }
        quotePagerFragment.setArguments(bundle);
        return quotePagerFragment;
    }

    /**
     * Keeps its own list, separate from the fragment's quoteItems. lastHolder records the most
     * recently bound holder so its animation can be cleared on detach.
     */
    private class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        QuoteViewHolder lastHolder;
        private LayoutInflater inflater;
        private ArrayList<HashMap<String, String>> quotes;

        private void clearItems() {
            // The size is taken before clearing so the removal notice covers every old row.
            int itemCount = this.quotes.size();
            this.quotes.clear();
            notifyItemRangeRemoved(0, itemCount);
        }

        public QuoteViewHolder createQuoteHolder(ViewGroup viewGroup, int i) {
            return new QuoteItemHolder(this.inflater.inflate(R.layout.quote_list_item, viewGroup, false));
        }

        /**
         * Sends a full removal and then a full insertion instead of a diff, so every visible row
         * is rebound and plays its slide animation again.
         */
        private void replaceItems(ArrayList<HashMap<String, String>> arrayList) {
            clearItems();
            this.quotes.addAll(arrayList);
            notifyItemRangeInserted(0, this.quotes.size());
        }

        @Override
        public int getItemCount() {
            return this.quotes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createQuoteHolder(viewGroup, i);
        }

        public void bindQuote(QuoteViewHolder quoteViewHolder, int i) {
            quoteViewHolder.bind(this.quotes.get(i));
            // Only the last bound holder is remembered, so detaching clears the animation on that
            // one row alone.
            this.lastHolder = quoteViewHolder;
            QuotePagerFragment.this.slideIn(quoteViewHolder.itemView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            if (this.lastHolder != null) {
                this.lastHolder.itemView.clearAnimation();
            }
        }

        private QuoteAdapter(Context context) {
            this.quotes = new ArrayList<>();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Every row uses the same view type, and onCreateViewHolder ignores the type value.
         */
        @Override
        public int getItemViewType(int i) {
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            bindQuote((QuoteViewHolder) holder, i);
        }
    }

    /**
     * Base type that lets the adapter bind any holder through bind without knowing the concrete
     * row class.
     */
    private abstract class QuoteViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(HashMap<String, String> hashMap);

        private QuoteViewHolder(View view) {
            super(view);
        }
    }

    private class QuoteItemHolder extends QuoteViewHolder {
        private ImageView authorImage;
        private View actionView;
        private TextView quoteText;

        private QuoteItemHolder(View view) {
            super(view);
            this.authorImage = (ImageView) view.findViewById(R.id.imageAuthorView);
            this.quoteText = (TextView) view.findViewById(R.id.textQuote);
            this.actionView = view.findViewById(R.id.quoteActionView);
        }

        @Override // com.garsato.hindishayari.activities.QuotePagerFragment.QuoteViewHolder
        public void bind(final HashMap<String, String> hashMap) {
            if (QuotePagerFragment.this.getActivity() != null) {
                this.quoteText.setTypeface(Typeface.createFromAsset(QuotePagerFragment.this.getActivity().getAssets(), Constants.fontFile), Typeface.BOLD);
            }
            this.quoteText.setText(hashMap.get("qu_text"));
            // The listener captures this row's map, so indexOf finds its position within the
            // current page.
            this.actionView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Passes the page count, the current page and a global item index. For
                    // example, the fifth quote on page 3 gives (3 - 1) * 15 + 4 = 34.
                    Intent intent = new Intent(QuotePagerFragment.this.getActivity(), QuoteDetailsActivity.class);
                    intent.putExtra("mTotalPages", QuotePagerFragment.this.totalPages);
                    intent.putExtra("mPageIndx", QuotePagerFragment.this.currentPage);
                    // index of the quote across all pages of 15 quotes
                    intent.putExtra("mItemIndx", ((QuotePagerFragment.this.currentPage - 1) * 15) + QuotePagerFragment.this.quoteItems.indexOf(hashMap));
                    intent.putExtra("mId", QuotePagerFragment.this.quoteId);
                    intent.putExtra("quotesType", QuotePagerFragment.this.quotesType);
                    // onActivityResult does not check the request code 100.
                    QuotePagerFragment.this.startActivityForResult(intent, 100);
                    // The counter is incremented before each interstitial request, on every quote
                    // opened.
                    Constants.adCounter++;
                    QuotePagerFragment.this.adsHelper.showInterstitialAd();
                }
            });
            // The old bitmap is cleared first because holders are recycled, and a late load would
            // otherwise show the previous author's picture.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            this.authorImage.setImageBitmap(null);
            RequestBuilder<Drawable> request = null;
            // A value of 1 loads a bundled asset under authors_pics, while 0 and every other value
            // load from Constants.baseUrl under images/. In each branch the method returns without
            // loading when the fragment has no context.
            if (Integer.parseInt(hashMap.get(QuotePagerFragment.PICTURE_SDCARD_KEY)) == 1) {
                if (QuotePagerFragment.this.getContext() == null) {
                    return;
                }
                request = Glide.with(QuotePagerFragment.this.getContext()).load(Uri.parse("file:///android_asset/authors_pics/" + hashMap.get(QuotePagerFragment.PICTURE_KEY)));
            } else if (Integer.parseInt(hashMap.get(QuotePagerFragment.PICTURE_SDCARD_KEY)) == 0) {
                if (QuotePagerFragment.this.getContext() == null) {
                    return;
                }
                request = Glide.with(QuotePagerFragment.this.getContext()).load(Constants.baseUrl + "images/" + hashMap.get(QuotePagerFragment.PICTURE_KEY));
            } else {
                if (QuotePagerFragment.this.getContext() == null) {
                    return;
                }
                request = Glide.with(QuotePagerFragment.this.getContext()).load(Constants.baseUrl + "images/" + hashMap.get(QuotePagerFragment.PICTURE_KEY));
            }
            // DiskCacheStrategy.ALL lets Glide keep both original and transformed images on disk,
            // so remote pictures are not fetched again on every bind.
            request.apply(options).into(this.authorImage);
        }
    }

    /**
     * Inflates the layout only; every view is looked up and wired in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    /**
     * The request code and result code are ignored. A missing intent gives 0, and the page is
     * switched and reloaded only when the returned index differs from the current one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int pageIndex = 0;
        if (intent != null) {
            pageIndex = intent.getIntExtra("mPageIndx", 0);
        }
        if (pageIndex != this.currentPage) {
            this.currentPage = pageIndex;
            updatePageControls();
            loadQuotes();
        }
    }

    /**
     * The order matters: the adapter and quoteItems must exist before loadQuotes runs, and the
     * buttons and counter must be found before updatePageControls runs.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.quoteList = (RecyclerView) view.findViewById(R.id.listQuoteView);
        this.quoteAdapter = new QuoteAdapter(getActivity());
        this.adContainer = (LinearLayout) view.findViewById(R.id.admob);
        this.quoteList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.quoteList.setAdapter(this.quoteAdapter);
        this.nextButton = view.findViewById(R.id.butNext);
        this.prevButton = view.findViewById(R.id.butPrev);
        this.pageCountText = (TextView) view.findViewById(R.id.textPageCount);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.textPageCount1);
        this.quoteList.setHasFixedSize(true);
        this.quoteItems = new ArrayList<>();
        Bundle args = getArguments();
        // With no arguments the fragment falls back to type 1.
        if (args != null) {
            this.quotesType = args.getInt("TYPE");
        } else {
            this.quotesType = 1;
        }
        // adsHelper must be created here because the quote click handler later calls
        // showInterstitialAd on it.
        this.adsHelper = new AdsManager(getActivity());
        this.adsHelper.showAds(this.adContainer);
        // The exit dialog appears only when there is no network and Constants.purchased is false.
        if (!this.adsHelper.isNetworkConnected() && !Constants.purchased) {
            this.adsHelper.showExitDialog();
        }
        if (getActivity() != null) {
            QuoteDatabase quoteDatabase = QuoteDatabase.getInstance(getActivity().getApplicationContext());
            NAME_KEY = "au_name";
            PICTURE_KEY = "au_picture";
            PICTURE_SDCARD_KEY = "au_picture_sdcard";
            WEB_ID_KEY = "au_web_id";
            // A type outside 1 to 3 leaves totalPages at 0, so nothing loads and both buttons stay
            // hidden.
            switch (this.quotesType) {
                case 1:
                    this.totalPages = quoteDatabase.countPages(15);
                    break;
                case 2:
                    this.totalPages = quoteDatabase.countFavoritePages(15);
                    break;
                case 3:
                    // The fallback id "1" applies only when there are no arguments; if arguments
                    // exist without an ID entry, getString gives null.
                    this.quoteId = getArguments() != null ? getArguments().getString("ID") : "1";
                    this.totalPages = quoteDatabase.countPagesByAuthor(this.quoteId, 15);
                    break;
            }
        }
        // With 4 pages, currentPage becomes 1 and the labels become "Page 1" to "Page 4". With
        // none, the labels stay empty, so showPageDialog returns at once.
        if (this.totalPages > 0) {
            this.currentPage = 1;
            this.pageLabels = new String[this.totalPages];
            for (int page = 1; page <= this.totalPages; page++) {
                this.pageLabels[page - 1] = "Page " + page;
            }
            loadQuotes();
        } else {
            this.pageLabels = new String[0];
        }
        updatePageControls();
        // One listener serves the next button, the previous button and the counter area, and tells
        // them apart by view id.
        this.nextButton.setOnClickListener(this.pageClickListener);
        this.prevButton.setOnClickListener(this.pageClickListener);
        relativeLayout.setOnClickListener(this.pageClickListener);
    }

    /**
     * Does nothing when detached or when there are no pages.
     */
    private void showPageDialog() {
        if (getActivity() == null || this.pageLabels.length == 0) {
            return;
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialogue);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        GridView gridView = (GridView) dialog.findViewById(R.id.grid_dialog);
        ArrayList arrayList = new ArrayList(this.pageLabels.length);
        for (String str : this.pageLabels) {
            // Index 1 of each split label is the page number, so "Page 12" becomes "12".
            arrayList.add(str.split(" ")[1]);
        }
        PageGridAdapter pageGridAdapter = new PageGridAdapter(getActivity(), arrayList, this.currentPage);
        gridView.setAdapter(pageGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The shared scale animation is cancelled before dismissing so the highlighted
                // cell stops animating.
                pageGridAdapter.scaleAnim.cancel();
                dialog.dismiss();
                // Grid positions are 0-based, so position i maps to page i + 1.
                QuotePagerFragment.this.currentPage = i + 1;
                QuotePagerFragment.this.loadQuotes();
                QuotePagerFragment.this.updatePageControls();
            }
        });
        dialog.show();
        ((TextView) dialog.findViewById(R.id.dialog_dismiss)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                pageGridAdapter.scaleAnim.cancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Each lifecycle callback reaches the AdView only when the field holds one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        this.isResumed = true;
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    /**
     * Highlights the current page, 1-based in selectedPage, at grid position selectedPage - 1.
     * That cell turns dark green and plays the scale animation, and every other cell is black.
     */
    private class PageGridAdapter extends BaseAdapter {
        private Animation scaleAnim;
        private int selectedPage;
        private ArrayList<String> labels = new ArrayList<>();

        PageGridAdapter(Activity activity, ArrayList<String> arrayList, int i) {
            // A single Animation is shared by the adapter, so it is reset before each start and
            // cancelled from the dialog.
            this.scaleAnim = AnimationUtils.loadAnimation(QuotePagerFragment.this.getActivity(), R.anim.scale);
            this.labels.addAll(arrayList);
            this.selectedPage = i;
        }

        private class DialogueItemHolder {
            private TextView labelView;

            private DialogueItemHolder() {
            }
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return this.labels.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int i) {
            // Items are never fetched through getItem; getView reads labels directly and the item
            // id is the position.
            return null;
        }

        @Override // android.widget.Adapter
        public long getItemId(int i) {
            return i;
        }

        @Override // android.widget.Adapter
        public View getView(int i, View view, ViewGroup viewGroup) {
            DialogueItemHolder dialogueItemHolder;
            // Only the highlighted cell's view gets its holder tagged. A recycled view without a
            // tag is inflated again.
            if (view == null || view.getTag() == null) {
                view = View.inflate(QuotePagerFragment.this.getActivity(), R.layout.dialogue_item, null);
                dialogueItemHolder = new DialogueItemHolder();
                dialogueItemHolder.labelView = (TextView) view.findViewById(R.id.textview_dialogue);
            } else {
                dialogueItemHolder = (DialogueItemHolder) view.getTag();
            }
            dialogueItemHolder.labelView.setText(this.labels.get(i));
            // On page 3, position 2 is the one highlighted.
            if (i == this.selectedPage - 1) {
                if (QuotePagerFragment.this.getActivity() != null) {
                    dialogueItemHolder.labelView.setTextColor(ContextCompat.getColor(QuotePagerFragment.this.getActivity(), R.color.dark_green));
                }
                this.scaleAnim.reset();
                dialogueItemHolder.labelView.clearAnimation();
                dialogueItemHolder.labelView.startAnimation(this.scaleAnim);
                view.setTag(dialogueItemHolder);
            } else {
                dialogueItemHolder.labelView.setTextColor(Color.BLACK);
            }
            return view;
        }
    }

    RecyclerView quoteList;
    LinearLayout adContainer;
    boolean isResumed;
    /**
     * Next adds one and previous subtracts one, then the list reloads and the controls update. The
     * buttons are hidden at the ends, so taps cannot move past page 1 or totalPages.
     */
    private View.OnClickListener pageClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (view.getId() == R.id.butNext) {
                QuotePagerFragment.this.currentPage++;
            } else if (view.getId() == R.id.butPrev) {
                QuotePagerFragment.this.currentPage--;
            } else if (view.getId() == R.id.textPageCount1) {
                // The dialog opens 300 ms later through a Handler on the calling thread's looper,
                // and the page is not reloaded here. Ids other than the three known views are
                // ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        QuotePagerFragment.this.showPageDialog();
                    }
                }, 300L);
                return;
            } else {
                return;
            }
            QuotePagerFragment.this.loadQuotes();
            QuotePagerFragment.this.updatePageControls();
        }
    };
    private AdView adView;
    AdsManager adsHelper;
}
