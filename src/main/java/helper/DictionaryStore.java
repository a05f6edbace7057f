/*
 * Each call runs a new query on AppDatabase's database, closes its cursor through
 * try-with-resources and returns a new raw list, which callers cast. The two image queries share
 * readImages, which turns each row into an ImageItem. AppDatabase.init must have run first.
 */
package helper;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * The timeline's entries and images, and the images of the EduBank's (favourite) terms, read
 * from the app's database.
 */
public class DictionaryStore {
    private static DictionaryStore instance;

    /** One image: its file name under dbimages/ and the caption shown with it. */
    public static class ImageItem {
        public final String name;
        public final String caption;

        ImageItem(String name, String caption) {
            this.name = name;
            this.caption = caption;
        }
    }

    /**
     * Created lazily under the class lock; the store holds no state, so one instance serves every
     * caller.
     */
    public static synchronized DictionaryStore getInstance() {
        if (instance == null) {
            instance = new DictionaryStore();
        }
        return instance;
    }

    /** The timeline's entry texts, in timeline order. */
    public ArrayList getTexts() {
        ArrayList<String> texts = new ArrayList<>();
        // position sets the order, and an empty table gives an empty list.
        try (Cursor cursor = AppDatabase.get().rawQuery("SELECT text FROM timeline_entries ORDER BY position", null)) {
            while (cursor.moveToNext()) {
                texts.add(cursor.getString(0));
            }
        }
        return texts;
    }

    /** The images of the entry with that text (compared trimmed), in order. */
    public ArrayList getImages(String text) {
        // Only the stored text is trimmed by SQLite, so the argument must be passed already
        // trimmed to match; entries with equal text all contribute their images.
        return readImages("SELECT i.name, i.caption FROM timeline_images i JOIN timeline_entries e ON e.id = i.entry_id"
                + " WHERE TRIM(e.text) = ? ORDER BY i.position", new String[]{text});
    }

    /** The images of the favourite terms that have one, newest favourite first, captioned by term name. */
    public ArrayList getFavouriteImages() {
        // The inner joins drop favourites whose term has no image; when added_at is equal, rowid
        // decides, so the later-inserted favourite comes first.
        return readImages("SELECT im.name, t.name FROM favourites f JOIN terms t ON t.id = f.term_id"
                + " JOIN images im ON im.id = t.image_id ORDER BY f.added_at DESC, f.rowid DESC", null);
    }

    private ArrayList readImages(String sql, String[] args) {
        ArrayList<ImageItem> images = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Column 0 becomes the file name and column 1 the caption, so both queries select
                // the name first.
                images.add(new ImageItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return images;
    }
}
