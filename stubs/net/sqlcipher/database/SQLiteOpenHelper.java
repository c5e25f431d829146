/* Stand-in for SQLCipher's SQLiteOpenHelper: only what DatabaseHelper calls; it opens nothing itself. */
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    public SQLiteOpenHelper(Context context, String name,
                            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Does nothing, whereas SQLCipher's helper closes the database it opened.
     */
    public synchronized void close() {
    }
}
