/*
 * Lists favourite term names from FavoritesStore in a ListView, with an empty view shown when
 * there are none. A tap opens TermsDetailLargeImageActivity with every favourite id and the tapped
 * position. The list is built in onResume, not onCreate, so it is rebuilt every time the screen
 * returns to the front.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seltavik.ld.dict.helper.FavoritesStore;
import com.seltavik.ld.dict.physics.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import helper.AppUtils;

/** The EduBank: the favourite terms by name, newest first; a tap opens the term. */
public class FavoritesActivity extends ActionBarImplementation {
    /**
     * Found once in onCreate and given a fresh adapter and click listener on every onResume.
     */
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.initializeOrLeave(this)) {
            return;
        }
        setContentView(R.layout.activity_favorites);
        setupActionBar(getString(R.string.edubank), findViewById(R.id.toolbar), null, true);
        list = findViewById(R.id.favoritesList);
        list.setEmptyView(findViewById(R.id.favoritesEmpty));
    }

    /** Reads the list again each time, so a term removed on its page is gone on return. */
    @Override
    protected void onResume() {
        super.onResume();
        LinkedHashMap<Integer, String> favorites = FavoritesStore.getInstance().getFavorites();
        // Ids and names come from the same LinkedHashMap in the same iteration order, so one list
        // position indexes both. For example, position 2 is the third name shown, and ids.get(2)
        // is that term's id.
        ArrayList<Integer> ids = new ArrayList<Integer>(favorites.keySet());
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new ArrayList<String>(favorites.values())));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, TermsDetailLargeImageActivity.class);
            intent.putExtra("fromFavPage", true);
            intent.putIntegerArrayListExtra("wordIds", ids);
            intent.putExtra("termpos", position);
            startActivity(intent);
        });
    }
}
