// Stand-in for the support library's RecyclerView (minified members): hands on to androidx RecyclerView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adapter: a() count, a(int) view type, a(ViewGroup, int) create, a(x, int) bind. */
    public abstract static class a_2 extends androidx.recyclerview.widget.RecyclerView.Adapter<x> {

        public abstract int a();

        public int a(int position) {
            return 0;
        }

        public abstract x a(ViewGroup parent, int viewType);

        public abstract void a(x holder, int position);

        /** Detached from the RecyclerView. */
        public void b(RecyclerView recyclerView) {
        }

        /** Notifies a range inserted. */
        public final void a(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        /** Notifies a range removed. */
        public final void b(int start, int count) {
            notifyItemRangeRemoved(start, count);
        }

        @Override
        public int getItemCount() {
            return a();
        }

        @Override
        public int getItemViewType(int position) {
            return a(position);
        }

        @Override
        public x onCreateViewHolder(ViewGroup parent, int viewType) {
            return a(parent, viewType);
        }

        @Override
        public void onBindViewHolder(x holder, int position) {
            a(holder, position);
        }

        @Override
        public void onDetachedFromRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
            b((RecyclerView) recyclerView);
        }
    }

    /** ViewHolder: field a is the item view, e() the adapter position. */
    public abstract static class x extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final View a;

        public x(View itemView) {
            super(itemView);
            a = itemView;
        }

        public final int e() {
            return getAdapterPosition();
        }
    }
}
