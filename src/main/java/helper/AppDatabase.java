/*
 * Keeps one SQLiteOpenHelper for the application context. init must run before get, which opens
 * the database and creates it on the first open. On creation, the asset script is read whole as
 * UTF-8, split into statements and run in order, skipping blank pieces.
 */
package helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's one database, created on first open from the SQL script in the assets. Statements
 * in the script end with a semicolon at the end of a line.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String SCRIPT = "database.sql";
    private static AppDatabase instance;
    private final Context context;

    private AppDatabase(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    /** Opens the database on first use in this process (or for a new application context). */
    public static synchronized void init(Context context) {
        // Contexts are compared by identity, so a different application context replaces the
        // helper; the helper always keeps the application context, never the caller's.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppDatabase(context.getApplicationContext());
        }
    }

    public static SQLiteDatabase get() {
        // Throws NullPointerException when init has not run yet in this process.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String script;
        try (InputStream in = context.getAssets().open(SCRIPT)) {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SCRIPT, e);
        }
        // Splits at a semicolon followed by optional whitespace and a newline, so a semicolon
        // inside a line stays in its statement; for example "CREATE ...;\n\nINSERT ...;\n" yields
        // the two statements, because \s* swallows the blank line.
        for (String statement : script.split(";\\s*\\n")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    /**
     * Nothing happens on a version change, so existing tables are kept and the script does not run
     * again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
