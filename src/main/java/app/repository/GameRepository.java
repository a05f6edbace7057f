/*
 * Reads every row of the games table on the calling thread and wraps the result in a new LiveData
 * whose list never changes later. One shared instance is made on first use.
 */
package app.repository;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.entity.GameItem;
import helper.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/** The games of the database, read once per call of getGames. */
public class GameRepository {
    private static GameRepository instance;

    public static synchronized GameRepository getInstance() {
        if (instance == null) {
            instance = new GameRepository();
        }
        return instance;
    }

    public LiveData<List<GameItem>> getGames() {
        List<GameItem> games = new ArrayList<>();
        // Rows come in id order, and try-with-resources closes the cursor even when reading a row
        // throws.
        try (Cursor cursor = AppDatabase.get().rawQuery("SELECT name, link FROM games ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                games.add(new GameItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return new MutableLiveData<>(games);
    }
}
