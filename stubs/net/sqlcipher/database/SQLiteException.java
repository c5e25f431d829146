/* Stand-in for SQLCipher's SQLiteException: what a failed open throws. */
package net.sqlcipher.database;

public class SQLiteException extends android.database.SQLException {

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
