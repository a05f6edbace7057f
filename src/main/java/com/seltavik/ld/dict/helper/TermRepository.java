/*
 * Builds Term objects and text from the database returned by AppDatabase.get. The terms row gives
 * the name, image id and free status, and term_sections or short_terms rows give ordered title and
 * description pairs through readPairs. getImageName maps an image id to its file name, and
 * getWordDescription flattens the sections into one string. One shared instance comes from
 * getInstance.
 */
package com.seltavik.ld.dict.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltavik.ld.dict.model.Term;

import java.util.ArrayList;

import helper.AppDatabase;

/** Reads terms, their sections, short terms and image names from the app's database. */
public class TermRepository {
    private static TermRepository instance;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized TermRepository getInstance() {
        if (instance == null) {
            instance = new TermRepository();
        }
        return instance;
    }

    /** The term of that id with its sections in order, or null when there is none. */
    public Term getTerm(int id) {
        SQLiteDatabase db = AppDatabase.get();
        try (Cursor c = db.rawQuery("SELECT name, image_id, free_status FROM terms WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            ArrayList<String> titles = new ArrayList<String>();
            ArrayList<String> descriptions = new ArrayList<String>();
            // The sections are read while the terms cursor is still open; each cursor is closed
            // when its own try block ends.
            readPairs("term_sections", id, titles, descriptions);
            // Column indexes follow the SELECT: 0 is name, 1 is image_id and 2 is free_status. A
            // term with no sections gets empty lists, never null.
            return new Term(c.getString(0), titles, descriptions, c.getInt(1), c.getInt(2));
        }
    }

    /** The term's short terms as titles with descriptions, or null when it has none. */
    public Term getShortTerm(int id) {
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<String> descriptions = new ArrayList<String>();
        readPairs("short_terms", id, titles, descriptions);
        // A short-term Term carries no name, image id 0 and free status 1.
        return titles.isEmpty() ? null : new Term(null, titles, descriptions, 0, 1);
    }

    /** The file name of the image of that id, or null. */
    public String getImageName(int imageId) {
        try (Cursor c = AppDatabase.get().rawQuery("SELECT name FROM images WHERE id = ?",
                new String[]{String.valueOf(imageId)})) {
            // moveToFirst is false when no image has that id, which gives null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The term's sections as one text, "title: description" each, a blank line between. */
    public String getWordDescription(int id) {
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<String> descriptions = new ArrayList<String>();
        readPairs("term_sections", id, titles, descriptions);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < titles.size(); i++) {
            // The separator goes before every entry except the first. For example, sections A/x
            // and B/y give "A: x", a blank line, then "B: y". A term with no sections gives empty
            // text.
            text.append(i > 0 ? "\n\n" : "").append(titles.get(i)).append(": ").append(descriptions.get(i));
        }
        return text.toString();
    }

    private void readPairs(String table, int termId, ArrayList<String> titles, ArrayList<String> descriptions) {
        // The table name is joined into the SQL, since placeholders bind only values; both callers
        // pass a fixed name. Rows come ordered by position, and both lists are filled in step, so
        // index i pairs a title with its description.
        try (Cursor c = AppDatabase.get().rawQuery("SELECT title, description FROM " + table
                + " WHERE term_id = ? ORDER BY position", new String[]{String.valueOf(termId)})) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
                descriptions.add(c.getString(1));
            }
        }
    }
}
