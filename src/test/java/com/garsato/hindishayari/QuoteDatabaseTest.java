/*
 * Checks QuoteDatabase paging against the 18 seed quotes: how many pages a page size gives, and
 * which id begins a given page.
 */
package com.garsato.hindishayari;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.garsato.hindishayari.utility.QuoteDatabase;

import org.junit.Test;

public class QuoteDatabaseTest extends AppTestBase {

    /**
     * The cursor is closed here, so callers pass a cursor they will not reuse.
     */
    private static int firstId(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_quid"));
        cursor.close();
        return id;
    }

    @Test
    public void pageCountsRoundUpOnlyForARemainder() {
        QuoteDatabase db = QuoteDatabase.getInstance(app);
        // A size of 0 gives the row count, 18. At size 6, 18/6 is exactly 3. At size 5, 18/5 is
        // 3.6, which rounds up to 4.
        assertEquals(18, db.countPages(0));
        assertEquals(3, db.countPages(6));
        assertEquals(4, db.countPages(5));
        assertEquals(2, db.countPagesByAuthor("2", 5));
        assertEquals(0, db.countFavoritePages(15));
        db.updateFavorite("3", "1");
        assertEquals(1, db.countFavoritePages(15));
    }

    @Test
    public void pagesStartAtOneAndSkipWholePages() {
        QuoteDatabase db = QuoteDatabase.getInstance(app);
        // Page 1 at size 15 starts at id 18, so rows come newest first. Page 2 then holds the
        // remaining 18 - 15 = 3 rows, starting at id 3.
        assertEquals(18, firstId(db.queryPage(1, null, 1, 15)));
        Cursor second = db.queryPage(1, null, 2, 15);
        assertEquals(3, second.getCount());
        assertEquals(3, firstId(second));
        assertEquals(7, firstId(db.queryPage(3, "2", 2, 5)));
        db.updateFavorite("3", "1");
        db.updateFavorite("2", "1");
        // With ids 2 and 3 marked as favourites and a page size of 1, page 2 is id 2, so
        // favourites are also ordered by descending id.
        assertEquals(2, firstId(db.queryPage(2, null, 2, 1)));
    }
}
