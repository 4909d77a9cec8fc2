/*
 * Provides a read-only SQLite database copied from a bundled asset of the same name.
 * prepareDatabase must run first: if no database at the app's database path can be opened, it
 * copies the asset there. openDatabase then opens that file read-only into the database field,
 * which close releases. onCreate and onUpgrade do nothing, so the asset's schema and data are used
 * as they are.
 */
package com.garsato.hindishayari.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// This class is used for sqlite database handling

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, so each new helper overwrites the path for all instances.
     */
    private static String databasePath;

    private final Context context;

    private SQLiteDatabase database;

    DatabaseHelper(Context context) {
        super(context, Constants.databaseName, null, Constants.databaseVersion);
        this.context = context;
        databasePath= context.getDatabasePath(Constants.databaseName).toString();
    }


    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(
                    databasePath, null, SQLiteDatabase.OPEN_READONLY);
        } catch(SQLiteException e) {
        }
        if(checkDB != null) {
            checkDB.close();
        }

        // An open failure is caught above, so a missing or unreadable file reports false rather
        // than throwing.
        return checkDB != null;
    }


    private void copyDatabaseFromAssets() throws IOException {

        String outFileName = databasePath;
        try (InputStream inStream = context.getAssets().open(Constants.databaseName);
             OutputStream outStream = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
            outStream.flush();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) { }

    void prepareDatabase() {
        if(databaseExists()) {
            Log.e("database", "exist");
        } else {
            // Opening through the helper first creates the database directory and file, so the
            // FileOutputStream in the copy has somewhere to write.
            this.getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            } catch(IOException e) {
                // A failed copy is rethrown as an unchecked Error.
                throw new Error("Error copying database");
            }
        }
    }
    void openDatabase() {
        database = SQLiteDatabase.openDatabase(
                databasePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if(database != null) {
            database.close();
        }

        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs whenever the helper opens a database and turns write-ahead logging off for it.
        db.disableWriteAheadLogging();
    }

}
