/*
 * Wraps NobelDataStore queries in new LiveData objects. Each call queries again and returns a
 * fresh holder, so an observer of an earlier holder never sees later results.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import helper.NobelDataStore;

import java.util.List;

/** The laureates of the database, read once per call. */
public class NobelRepository {
    private static NobelRepository instance;

    public static synchronized NobelRepository getInstance() {
        if (instance == null) {
            instance = new NobelRepository();
        }
        return instance;
    }

    public LiveData<List> getLaureates() {
        return new MutableLiveData<>(NobelDataStore.getInstance().query("1"));
    }

    /** The laureates whose name contains the text. */
    public MutableLiveData search(String text) {
        // The text is placed between % signs, so a search for "ur" matches any name that contains
        // those letters.
        return new MutableLiveData<>(NobelDataStore.getInstance().query("name LIKE ?", "%" + text + "%"));
    }
}
