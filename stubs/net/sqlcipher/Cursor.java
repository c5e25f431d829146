/* Stand-in for SQLCipher's Cursor: an android.database.Cursor, as the activities read it. */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
