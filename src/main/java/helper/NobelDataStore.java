/*
 * Serves the laureate screens: laureate lists, section titles, each laureate's section texts and
 * photos. Lists come from new queries over AppDatabase, closed after reading. getDetails returns
 * one entry per section in getTitles' order, so a screen pairs them by index. Photos come from
 * files, with a drawable fallback.
 */
package helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.entity.NobelLaureate;
import resources.DrawableIds;

import java.io.File;
import java.util.ArrayList;

/** The laureates and their sections, read from the app's database. */
public class NobelDataStore {
    private static NobelDataStore instance;

    /**
     * Created lazily under the class lock; the store holds no state, so all callers share it.
     */
    public static synchronized NobelDataStore getInstance() {
        if (instance == null) {
            instance = new NobelDataStore();
        }
        return instance;
    }

    /** The laureates that a term id names. */
    public ArrayList getLaureates(int termId) {
        // The id is passed as a bound argument, not pasted into the SQL text.
        return query("term_id = ?", String.valueOf(termId));
    }

    /** The laureates that match the where clause, by name. */
    public ArrayList<NobelLaureate> query(String where, String... args) {
        ArrayList<NobelLaureate> laureates = new ArrayList<>();
        // where is pasted into the SQL text and must use ? placeholders that match args; rows are
        // always ordered by name.
        try (Cursor cursor = AppDatabase.get().rawQuery(
                "SELECT id, name, image_name, term_id FROM nobel_laureates WHERE " + where + " ORDER BY name", args)) {
            while (cursor.moveToNext()) {
                // The columns are id, name, image file name and term id, passed to NobelLaureate
                // in that order.
                laureates.add(new NobelLaureate(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
        }
        return laureates;
    }

    /** The section titles, in their order. */
    public ArrayList getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        // Ordered by id, the same key getDetails sorts on, which keeps the two lists aligned.
        try (Cursor cursor = AppDatabase.get().rawQuery("SELECT title FROM nobel_sections ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    /** The laureate's section texts, aligned with getTitles(): null where the laureate has none. */
    public ArrayList getDetails(int personId) {
        ArrayList<String> details = new ArrayList<>();
        // The laureate test sits in the ON clause rather than WHERE, so every section still yields
        // a row, with null where the text is missing; three sections with texts only for the first
        // and third give [text1, null, text3].
        try (Cursor cursor = AppDatabase.get().rawQuery("SELECT d.description FROM nobel_sections s"
                + " LEFT JOIN nobel_details d ON d.section_id = s.id AND d.laureate_id = ? ORDER BY s.id",
                new String[] {String.valueOf(personId)})) {
            while (cursor.moveToNext()) {
                details.add(cursor.getString(0));
            }
        }
        return details;
    }

    /** The laureate's photo from peopleImages/ of the storage the detail screen reads, else the default image. */
    public static Bitmap loadPhoto(Context context, String imageName) {
        // Uses app-specific external storage when it is mounted and internal files otherwise, so a
        // photo saved under the other root is not found.
        File dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? context.getExternalFilesDir(null) : context.getFilesDir();
        File file = new File(dir, "peopleImages/" + imageName);
        // A missing file gives the default drawable; an existing file that cannot be decoded gives
        // null from decodeFile.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath())
                : BitmapFactory.decodeResource(context.getResources(), DrawableIds.defaultPersonImage);
    }
}
