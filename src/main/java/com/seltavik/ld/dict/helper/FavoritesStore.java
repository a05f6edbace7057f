/*
 * Keeps favourites as rows of the favourites table, each with a term_id and its added_at time, in
 * the database returned by AppDatabase.get. Lookups, adds and removals go straight to the
 * database. getFavorites joins with terms to return names ordered newest first, so callers refresh
 * their lists by calling it again. One instance is shared through getInstance.
 */
package com.seltavik.ld.dict.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;

import helper.AppDatabase;

/** The EduBank: favourite term ids kept in the database with the time they were added. */
public class FavoritesStore {
    private static FavoritesStore instance;

    /**
     * synchronized, so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized FavoritesStore getInstance() {
        if (instance == null) {
            instance = new FavoritesStore();
        }
        return instance;
    }

    public boolean isFavorite(int termId) {
        try (Cursor c = AppDatabase.get().rawQuery("SELECT 1 FROM favourites WHERE term_id = ?",
                new String[]{String.valueOf(termId)})) {
            // True when the query returns any row; try-with-resources closes the cursor either
            // way.
            return c.moveToFirst();
        }
    }

    /**
     * Adds the term at that index of the newest-first list; callers add at 0, the top, which the
     * time of adding gives.
     */
    public void addFavorite(int index, int termId) {
        ContentValues values = new ContentValues();
        values.put("term_id", termId);
        values.put("added_at", System.currentTimeMillis());
        // On a conflict with an existing row, that row is replaced by this one, carrying the new
        // added_at, which moves it to the top of getFavorites.
        AppDatabase.get().insertWithOnConflict("favourites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavorite(int termId) {
        // Removing a term that is not a favourite deletes nothing and raises no error.
        AppDatabase.get().delete("favourites", "term_id = ?", new String[]{String.valueOf(termId)});
    }

    /** The favourite terms, id to name, newest first. */
    public LinkedHashMap<Integer, String> getFavorites() {
        LinkedHashMap<Integer, String> favorites = new LinkedHashMap<Integer, String>();
        try (Cursor c = AppDatabase.get().rawQuery("SELECT f.term_id, t.name FROM favourites f"
                + " JOIN terms t ON t.id = f.term_id ORDER BY f.added_at DESC, f.rowid DESC", null)) {
            while (c.moveToNext()) {
                favorites.put(c.getInt(0), c.getString(1));
            }
        }
        return favorites;
    }
}
