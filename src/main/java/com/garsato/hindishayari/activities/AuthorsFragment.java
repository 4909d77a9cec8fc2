/*
 * Shows the authors from the local quote database as a scrolling list with a banner ad, and opens
 * an author's quotes when a row is tapped. onCreateView attaches one AuthorAdapter to the
 * RecyclerView and then calls loadAuthors. loadAuthors copies each cursor row into a string map
 * and hands the whole list to the adapter. AuthorViewHolder binds one map per row and picks a
 * bundled asset image or a server image from the au_picture_sdcard flag. Taps start
 * QuotesByCategory with the author's fields and raise the shared interstitial counter in
 * Constants.
 */
package com.garsato.hindishayari.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garsato.hindishayari.R;
import com.garsato.hindishayari.utility.AdsManager;
import com.garsato.hindishayari.utility.Constants;
import com.garsato.hindishayari.utility.QuoteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthorsFragment extends Fragment {

    /**
     * Holds the list last built by loadAuthors. The adapter copies these entries into its own
     * list, so later changes to this list do not reach the screen.
     */
    private ArrayList<HashMap<String, String>> authors;
    private AuthorAdapter adapter;
    RecyclerView recyclerView;
    AdsManager adHelper;
    LinearLayout adContainer;
    com.google.android.gms.ads.AdView adView;

    public AuthorsFragment() {
    }

    /**
     * Plays the platform slide-in-from-left animation on a row view. bindItem calls it on every
     * bind, so rows animate again each time they are rebound while scrolling.
     */
    private void animateView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.listQuoteView);
        // The adapter must exist before loadAuthors runs, because loadAuthors ends by pushing its
        // list into it.
        adapter = new AuthorAdapter(getActivity());
        adContainer = (LinearLayout) view.findViewById(R.id.admob);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adHelper = new AdsManager(getActivity());
        adHelper.showAds(adContainer);
        // Loading runs synchronously here, so the database query and the adapter update finish
        // before the view is returned.
        loadAuthors();
        return view;
    }

    /**
     * Builds one map per author row that holds only strings. The two integer columns are turned
     * into text with String.valueOf, and the query's count column is stored under quotes_num. For
     * example, a row with au_picture_sdcard 1 and count 42 becomes a map with
     * "au_picture_sdcard"="1" and "quotes_num"="42".
     */
    private void loadAuthors() {
        Cursor data = QuoteDatabase.getInstance(getActivity()).queryAuthors();
        authors = new ArrayList<>();
        // Reading starts at the cursor's current position and does not first move to the first
        // row, so queryAuthors must return a cursor already on its first row. An empty cursor
        // skips the loop and leaves an empty list.
        if (data.getCount() != 0) {
            do {
                HashMap<String, String> item = new HashMap<>();
                item.put("_auid", data.getString(data.getColumnIndex("_auid")));
                item.put("au_name", data.getString(data.getColumnIndex("au_name")));
                item.put("au_picture", data.getString(data.getColumnIndex("au_picture")));
                item.put("au_picture_sdcard", String.valueOf(data.getInt(data.getColumnIndex("au_picture_sdcard"))));
                item.put("au_web_id", String.valueOf(data.getInt(data.getColumnIndex("au_web_id"))));
                item.put("quotes_num", data.getString(data.getColumnIndex("count")));
                authors.add(item);
            }
            while (data.moveToNext());
        }
        // The cursor can be closed here because the maps hold plain strings copied out of it.
        data.close();
        // replaceItems first removes whatever the adapter showed, so calling loadAuthors again
        // refreshes the list instead of appending to it.
        adapter.replaceItems(authors);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Common base that lets the adapter bind any row through one abstract bind call.
     */
    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        private BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(HashMap<String, String> d);
    }

    /**
     * Row holder for the category_items layout. The view lookups happen once in the constructor
     * and are reused on every bind.
     */
    private class AuthorViewHolder extends BaseViewHolder {
        private ImageView authorImage;
        private TextView quoteCountText;
        private TextView authorNameText;
        private View actionView;

        private AuthorViewHolder(View itemView) {
            super(itemView);
            authorImage = (ImageView) itemView.findViewById(R.id.imageAuthorView);
            quoteCountText = (TextView) itemView.findViewById(R.id.textQuoteCount);
            authorNameText = (TextView) itemView.findViewById(R.id.textAuthor);
            actionView = itemView.findViewById(R.id.actionView);
        }

        @Override
        public void bind(final HashMap<String, String> quote) {
            quoteCountText.setText(quote.get("quotes_num"));
            if (AuthorsFragment.this.getActivity() != null) {
                // The typeface is loaded from assets on each bind, and only while the fragment has
                // an activity. When it has none, the name keeps whatever typeface the recycled
                // view already had.
                Typeface face = Typeface.createFromAsset(AuthorsFragment.this.getActivity().getAssets(), Constants.fontFile);
                authorNameText.setTypeface(face, Typeface.BOLD);
            }
            authorNameText.setText(quote.get("au_name"));
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            if (Integer.parseInt(quote.get("au_picture_sdcard")) == 1) {
                // Glide.with needs a live context, so the image load is skipped while the fragment
                // is detached.
                if (AuthorsFragment.this.getContext() != null) {
                    Glide.with(AuthorsFragment.this.getContext()).load(Uri.parse("file:///android_asset/authors_pics/" + quote.get("au_picture"))).apply(options).into(authorImage);
                }
            } else if (Integer.parseInt(quote.get("au_picture_sdcard")) == 0) {
                if (AuthorsFragment.this.getContext() != null) {
                    Glide.with(AuthorsFragment.this.getContext()).load(Constants.baseUrl + "images/" + quote.get("au_picture")).apply(options).into(authorImage);
                }
            }
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The author is looked up by the holder's adapter position at click time, not
                    // taken from the map passed to bind, so the click follows the row if items
                    // shift.
                    HashMap<String, String> author = adapter.getItem(AuthorViewHolder.this.getAdapterPosition());
                    Intent intent = new Intent(AuthorsFragment.this.getActivity(), QuotesByCategory.class);
                    // The author's web id, not the local _auid, goes under the CategoryId key, so
                    // QuotesByCategory receives author data through its category extras.
                    intent.putExtra("CategoryId", author.get("au_web_id"));
                    intent.putExtra("ImageName", author.get("au_picture"));
                    intent.putExtra("CategoryName", author.get("au_name"));
                    AuthorsFragment.this.startActivity(intent);
                    // The shared counter is raised first, so this tap is already counted when
                    // showInterstitialIfDue runs.
                    Constants.adCounter++;
                    adHelper.showInterstitialIfDue();
                }
            });
        }
    }

    /**
     * Single-view-type adapter over its own list of author maps. Its inflater comes from the
     * context given at construction, which onCreateView supplies from getActivity.
     */
    private class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<HashMap<String, String>> items = new ArrayList<>();
        private LayoutInflater inflater;

        private AuthorAdapter(Context context) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Clears first and reports the old range as removed, then reports the new range as
         * inserted from position 0. Going from 10 to 12 authors sends a removal of 0–10 and then
         * an insertion of 0–12.
         */
        private void replaceItems(ArrayList<HashMap<String, String>> it) {
            clearItems();
            this.items.addAll(it);
            notifyItemRangeInserted(0, this.items.size());
        }

        private HashMap<String, String> getItem(int position) {
            return this.items.get(position);
        }

        private void clearItems() {
            int size = this.items.size();
            this.items.clear();
            notifyItemRangeRemoved(0, size);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout, so the view type is a constant and createView
            // ignores it.
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createView only returns AuthorViewHolder, which is a
            // BaseViewHolder.
            this.bindItem((BaseViewHolder) holder, position);
        }

        public void bindItem(BaseViewHolder holder, int position) {
            holder.bind(this.items.get(position));
            AuthorsFragment.this.animateView(holder.itemView);
        }

        public BaseViewHolder createView(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.category_items, parent, false);
            return new AuthorViewHolder(view);
        }
    }
}
