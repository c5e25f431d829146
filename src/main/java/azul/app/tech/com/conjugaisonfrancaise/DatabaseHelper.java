/*
 * Copies an encrypted database from the app's assets into its databases folder when needed, then
 * serves verb lists, per-mood conjugations and a FAVORITE table from it. The constructor fixes the
 * folder and the password. ensureDatabase chooses between opening the existing file and recopying
 * it by comparing the file's stored version with 3. The favorite and conjugation methods then read
 * and write through the public static database field, which tests also reset to null to mimic a
 * fresh process.
 */
package azul.app.tech.com.conjugaisonfrancaise;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens the bundled SQLCipher database through one static handle shared by every instance, so the
 * static methods need ensureDatabase or openDatabase to have run first.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, so openExistingDatabase, openDatabase and copyDatabaseFromAssets in any instance use
     * the folder of the last constructed helper.
     */
    private static String databasePath;
    /**
     * Passed to the parent helper and compared in ensureDatabase: any file whose stored version is
     * lower is replaced by the asset.
     */
    private final static int version = 3;
    private static String password;
    private final Context context;
    /**
     * Null until one of the opens succeeds; all static methods dereference it without a check.
     */
    public static SQLiteDatabase database;

    /**
     * The name given to the parent is the same file name that the open and copy steps append to
     * databasePath.
     */
    public DatabaseHelper(Context context,String pass) {
        super(context, "encrypted_DB", null, version);
        // Both branches yield a folder path ending in a slash, so the file name is appended
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            this.databasePath = context.getApplicationInfo().dataDir + "/databases/";
        else
            this.databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        this.context = context;
        // The password is static, so every later open uses the last constructed helper's password.
        password=pass;
    }
    public static void addFavorite(int id,String verb) {
        // The id and verb are bound as arguments; any failure surfaces as an Error, which catch
        // (Exception) blocks do not catch.
        String query = String.format("insert into %s values(?,?)","FAVORITE");
        try{
            // The two placeholders fill the table's columns in order, id first and then verb.
            database.execSQL(query, new Object[]{id, verb});
        }catch (Exception e){
            throw new Error("Error adding favorite "+String.valueOf(id)+" "+verb);
        }
    }
    /**
     * Returns seven cursors in the fixed order INDICATIF, SUBJONCTIF, CONDITIONNEL, IMPERATIF,
     * PARTICIPE, INFINITIF, GERONDIF; callers index by that order and must close each one.
     */
    public static Cursor[] getConjugations(int verbId) {
        database.beginTransaction();

        // Each query selects the rows of one mood table whose id is verbId, formatted with %d so
        // only digits enter the SQL; for verbId 2 the first reads Select * from 'INDICATIF' where
        // id=2.
        Cursor[] cursors = {
        database.rawQuery(String.format("Select * from '%s' where id=%d", "INDICATIF", verbId), null),
        database.rawQuery(String.format("Select * from '%s' where id=%d", "SUBJONCTIF", verbId), null),
        database.rawQuery(String.format("Select * from '%s' where id=%d", "CONDITIONNEL", verbId), null),
        database.rawQuery(String.format("Select * from '%s' where id=%d", "IMPERATIF", verbId), null),
        database.rawQuery(String.format("Select * from '%s' where id=%d", "PARTICIPE", verbId), null),
        database.rawQuery(String.format("Select * from '%s' where id=%d", "INFINITIF", verbId), null),
        database.rawQuery(String.format("Select * from '%s' where id=%d", "GERONDIF", verbId), null)};
        database.endTransaction();
        return cursors;
    }

    public static void deleteFavorite(int id) {
        // Deleting an id that is not in the table matches no row and does not throw, so a second
        // delete of the same favorite is harmless.
        String query = String.format("delete from %s where id=%d","FAVORITE",id);
        try{
        database.execSQL(query);
        }catch (Exception e){
            throw new Error("Error deleting favorite "+String.valueOf(id));
        }

    }
    public static void createFavoriteTable(){
        // IF NOT EXISTS lets this run on every start. Because id is the primary key, adding the
        // same id twice fails, and addFavorite then throws.
        database.execSQL("CREATE TABLE IF NOT EXISTS "+"FAVORITE"+"(id INTEGER PRIMARY KEY," + "VARCHAR verb, " + "" +"FOREIGN KEY(id) REFERENCES VERBES(id)" + ")");
    }
    public static  Cursor getFavorites(){
        // The caller closes the cursor; an empty table gives a cursor with count 0, which the star
        // test relies on after removing its favorite.
        return database.rawQuery(String.format("Select * from %s","FAVORITE"), null);
    }

    private boolean openExistingDatabase() {
        try {
            String dpath = databasePath + "encrypted_DB";
            // Opened read-write because addFavorite, deleteFavorite and createFavoriteTable write
            // through this same handle.
            database = SQLiteDatabase.openDatabase(dpath, password, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // database file missing or unreadable; caller copies it from the assets
        }
        // The exception leaves the field unchanged, so this is false only when no database has
        // been opened.
        return (database != null);
    }

    // Copies the bundled encrypted database from the assets into the databases folder
    private void copyDatabaseFromAssets() throws IOException {
        InputStream inputStream = context.getAssets().open("encrypted_DB");
        // mkdirs runs first because FileOutputStream fails when the databases folder does not
        // exist yet, as on a fresh install.
        new File(databasePath).mkdirs();
        String outPath = databasePath + "encrypted_DB";
        // FileOutputStream truncates any existing file, so a stale copy is fully replaced, not
        // merged.
        OutputStream outputStream = new FileOutputStream(outPath);

        // Copies in 1024-byte chunks, so a 3000-byte asset takes reads of 1024, 1024 and 952
        // bytes.
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        // Flushed and closed before returning, so the following openDatabase reads the complete
        // file.
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * Empty because the schema comes from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
        // The asset is copied over the file only when the stored version is older than the
        // requested one.
        if (newVersion > oldVersion)
            copyDatabaseFromAssets();
        } catch (IOException mIOException) {
            // Thrown, so the helper keeps the old version and tries the upgrade again.
            throw new Error("Error upgrading database", mIOException);
        }
    }

    @Override
    public synchronized void close() {
        // The static handle is closed before the helper's own.
        if (database  != null){
            database.close();}
        super.close();
    }

    /**
     * Opens the existing file, copies it from assets when that fails or the file is from an older
     * version, then ensures FAVORITE exists, since a freshly copied file may lack it.
     */
    public void ensureDatabase() throws IOException {
        // A missing file makes openExistingDatabase return false and || skips getVersion on the
        // null handle; a file stamped 2 opens, but 2 < 3, so it is also recopied.
        if (!openExistingDatabase() || database.getVersion() < version) {
            try {
                // The old handle is closed before its file is overwritten, so no open handle
                // points at replaced data.
                if (database != null) database.close();
                copyDatabaseFromAssets();
                openDatabase();
                // Stamping version 3 makes the next start take the fast path and skip the copy.
                database.setVersion(version);
            } catch (Exception mIOException) {
                throw mIOException;
            }
        }
        createFavoriteTable();
    }

    public void openDatabase() {
         // Unlike openExistingDatabase, a SQLiteException here propagates to the caller, and
         // through ensureDatabase to its caller.
         database = SQLiteDatabase.openDatabase(databasePath + "encrypted_DB", password, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public Cursor getVerbs(){

        // Rows are sorted by the verbe column; the list tests expect aimer, aller, parler, partir
        // in that order.
        return database.rawQuery(String.format("select * from '%s' order by verbe;", "VERBES"), null);
    }
}
