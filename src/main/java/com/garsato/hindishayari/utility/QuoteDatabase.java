/*
 * Runs every quote and author query against one SQLite handle obtained from DatabaseHelper. Quotes
 * join to authors on qu_author = au_web_id. queryPage turns a 1-based page and a page size into a
 * LIMIT offset and returns a cursor already on its first row. The count methods turn row counts
 * into page totals by ceiling division. Favorites are a qu_favorite flag updated in place.
 * releaseInstance closes the helper and clears the singleton, so the next getInstance opens
 * everything again.
 */
package com.garsato.hindishayari.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// This class handles sql database operations. Fetching, updating and retrieve data from database.

public class QuoteDatabase {

    /**
     * This per-instance monitor guards only construction and closeDatabase.
     */
    private final Object lock = new Object();
    private static QuoteDatabase instance;
    private DatabaseHelper helper;

    private SQLiteDatabase database;

    /**
     * The helper's prepareDatabase and openDatabase run first, then openDatabase here fetches the
     * writable handle that every query uses.
     */
    private QuoteDatabase(Context context) {
        synchronized(lock) {
            helper = new DatabaseHelper(context);
            helper.prepareDatabase();
            helper.openDatabase();
            openDatabase();
        }
    }

    /**
     * LIMIT offset,count skips offset rows and takes count rows. For example, offset 20 with
     * itemCount 10 returns rows 21 to 30, ordered by descending _quid. The caller owns the
     * returned cursor.
     */
    private Cursor queryQuotes(int offset, int itemCount) {
        String sql = "SELECT * FROM quotes JOIN authors ON qu_author = au_web_id ORDER BY _quid DESC "
                + " LIMIT " + offset + "," + itemCount;
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The author id is bound as a parameter, while offset and count are concatenated in as
     * integers.
     */
    private Cursor queryQuotesByAuthor(String AuthorId,int offset, int itemCount) {
        String sql = "SELECT * FROM quotes JOIN authors ON qu_author = au_web_id WHERE qu_author = ?" + " ORDER BY _quid DESC  " +
                " LIMIT " + offset + ", " + itemCount;
        Cursor cursor = database.rawQuery(sql, new String[] {String.valueOf(AuthorId)});
        cursor.moveToFirst();
        return cursor;
    }

    public static QuoteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new QuoteDatabase(context);
        }
        return instance;
    }

    /**
     * Only rows with qu_favorite = 1 match, so a stored "0" or any other value is left out.
     */
    private Cursor queryFavoriteQuotes(int offset, int itemCount) {
        String sql = "SELECT * FROM quotes JOIN authors ON qu_author = au_web_id WHERE qu_favorite = 1 ORDER BY _quid DESC  "
                + " LIMIT " + offset + ", " + itemCount;
        Cursor cursor = database.rawQuery(sql,null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * When no instance exists, nothing is closed. Either way the next getInstance builds a fresh
     * one.
     */
    public static void releaseInstance() {
        if (instance != null) instance.closeDatabase();
        instance = null;
    }

    /**
     * COUNT(qu_text) skips rows whose qu_text is NULL, so those quotes add no pages.
     */
    private Integer countQuotes() {
        String sql = "SELECT COUNT(qu_text) AS count FROM quotes";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        Integer count = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        return count;
    }


    private void openDatabase() {
        // An already open handle is reused, so the insert methods can call this every time.
        if(database != null && database.isOpen()) return;
        database = helper.getWritableDatabase();
    }

    private void closeDatabase() {
        synchronized(lock) {
            if(helper != null) helper.close();
            helper = null;
            database = null;
        }
    }

    /**
     * Worked example: 25 quotes at 10 per page gives 2 + 1 = 3 pages. An itemCount of zero or less
     * returns the raw row count instead of dividing.
     */
    public int countPages(int itemCount) {
        int count = countQuotes();
        if(itemCount <= 0) return count;
        return  (count/itemCount) + (count%itemCount > 0 ? 1 : 0);
    }

    public int countPagesByAuthor( String authorWebId,int itemCount) {
        String sql = "SELECT COUNT(qu_author) As count FROM quotes WHERE qu_author = ?";
        Cursor cursor = database.rawQuery(sql, new String[] {String.valueOf(authorWebId)});
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        if(itemCount <= 0) return count;
        return  (count/itemCount) + (count%itemCount > 0 ? 1 : 0);
    }

    public Cursor queryAuthors() {
        // The LEFT JOIN keeps authors with no quotes, and they get count 0 because COUNT ignores
        // the NULL qu_author. Grouping by au_name merges authors that share a name.
        String sql = "SELECT *, COUNT(qu_author) AS count FROM authors " +
                "LEFT JOIN quotes ON au_web_id = qu_author " +
                "GROUP BY  au_name";

        Cursor cursor = database.rawQuery(sql,null);
        cursor.moveToFirst();
        return cursor;
    }

    // view_mode: 1 = all quotes, 2 = favorites, 3 = quotes of one author
    public Cursor queryPage(int view_mode, String authorWebId, int page, int itemCount) {
        // Pages are 1-based: page 1 gives offset 0, and page 3 at 10 per page gives offset 20. A
        // view_mode outside 1 to 3 returns null.
        int offset = (page-1)*itemCount;
        Cursor cursor = null;

        switch(view_mode) {
            case 1:
                cursor= queryQuotes(offset, itemCount);
                break;
            case 2:
                cursor= queryFavoriteQuotes(offset, itemCount);
                break;
            case 3:
                cursor= queryQuotesByAuthor(authorWebId, offset, itemCount);
                break;
        }
        return cursor;
    }

    /**
     * favorite is set from the qu_favorite column only when a favorite row with this _quid joins
     * to an author. Otherwise its initial value is returned.
     */
    public String isFavorite(String quoteID){

        SQLiteDatabase db1 = database;
        String favorite = "";
        String sql = "SELECT * FROM quotes JOIN authors ON qu_author = au_web_id WHERE qu_favorite = 1 AND _quid = ?";
        Cursor cursor = db1.rawQuery(sql, new String[] {String.valueOf(quoteID)});
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            favorite = cursor.getString(cursor.getColumnIndex("qu_favorite"));
        }
        cursor.close();
        return favorite;
    }
    /**
     * New quotes start with qu_favorite "0". _quid stores the web id, so getLastQuoteId reports
     * the highest web id inserted.
     */
    public void insertQuote(String text, int Author_id, int web_id, String time) {
        openDatabase();
        // Creating ContentValues object
        ContentValues qValues = new ContentValues();

        qValues.put("qu_text",text);
        qValues.put("qu_author",Author_id);
        qValues.put("qu_favorite","0");
        qValues.put("_quid",web_id);
        qValues.put("qu_time",time);
        database.insert("quotes", null , qValues);
    }
    /**
     * fav is written exactly as given. Only rows set to 1 appear in the favorite queries and
     * counts.
     */
    public void updateFavorite(String quId, String fav) {
        SQLiteDatabase db1 = database;
        ContentValues qValues = new ContentValues();
        qValues.put("qu_favorite",fav);
        db1.update("quotes", qValues ,"_quid=?",new String[] {quId});
    }
    public void insertAuthor(String name, String auPicture, int AuWebId, int auPictureSd) {
        openDatabase();
        ContentValues aValues = new ContentValues();
        aValues.put("au_name", name);
        aValues.put("au_picture", auPicture);
        aValues.put("au_picture_sdcard", auPictureSd);
        aValues.put("au_web_id",AuWebId);
        database.insert("authors", null, aValues);
    }
    /**
     * This returns the highest au_web_id, which is not necessarily the last author inserted.
     */
    public int getLastAuthorId(){
        int auId;
        String sql = "SELECT au_web_id FROM authors ORDER BY au_web_id DESC LIMIT 1";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        auId = cursor.getInt(cursor.getColumnIndex("au_web_id"));
        cursor.close();
        return auId;
    }

    /**
     * Uses the same ceiling division as countPages; for example, 7 favorites at 5 per page gives 2
     * pages.
     */
    public int countFavoritePages( int itemCount) {
        String sql = "SELECT COUNT(qu_favorite) As count FROM quotes WHERE qu_favorite = 1";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        if(itemCount <= 0) return count;
        return  (count/itemCount) + (count%itemCount > 0 ? 1 : 0);
    }

    public int getLastQuoteId(){
        int quId;
        // The highest _quid is read through the descending order with LIMIT 1.
        String sql = "SELECT _quid FROM quotes ORDER BY _quid DESC LIMIT 1";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        quId = cursor.getInt(cursor.getColumnIndex("_quid")); // _quid holds quote web ID.
        cursor.close();
        return quId;
    }
}
