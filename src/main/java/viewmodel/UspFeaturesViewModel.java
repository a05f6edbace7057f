/*
 * Loads the features and their term ids from the database into LiveData, feeds them to a
 * FeatureAdapter and turns a tap into an intent for the term page. The screen must call init with
 * its Activity first, observe getFeatures and pass each list back through setFeatures, which
 * updates the adapter. clicked blocks openFeature until the screen resets it.
 */
package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.seltavik.ld.dict.activity.TermsDetailLargeImageActivity;

import adapter.FeatureAdapter;
import helper.AppDatabase;
import model.Feature;

import java.util.ArrayList;
import java.util.List;

/** The features of the first screen, read from the database; a tap opens the feature's terms. */
public class UspFeaturesViewModel extends AndroidViewModel {
    /** Set by a tap; further taps are ignored until the screen clears it on resume. */
    public boolean clicked;
    private final MutableLiveData<List<Feature>> features = new MutableLiveData<>();
    private FeatureAdapter adapter;
    private Activity activity;

    public UspFeaturesViewModel(Application application) {
        super(application);
    }

    public void init(Context context) {
        // The context must be an Activity, because openFeature starts the term page from it; the
        // view model keeps that reference.
        activity = (Activity) context;
        adapter = new FeatureAdapter(this);
        List<Feature> list = new ArrayList<>();
        // The inner join skips features without terms; rows arrive grouped by feature id and
        // ordered by term position.
        try (Cursor cursor = AppDatabase.get().rawQuery("SELECT f.id, f.name, t.term_id FROM features f"
                + " JOIN feature_terms t ON t.feature_id = f.id ORDER BY f.id, t.position", null)) {
            long lastId = -1;
            while (cursor.moveToNext()) {
                // lastId starts at -1 so the first row opens a feature; each new id opens another,
                // and every row adds its term id to the last one, so rows (1,A,5),(1,A,7),(2,B,3)
                // give A with [5,7] and B with [3].
                if (cursor.getLong(0) != lastId) {
                    lastId = cursor.getLong(0);
                    list.add(new Feature(cursor.getString(1)));
                }
                list.get(list.size() - 1).getWordIds().add(cursor.getInt(2));
            }
        }
        // setValue must run on the main thread, so init must be called there.
        features.setValue(list);
    }

    public LiveData<List<Feature>> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> list) {
        adapter.setFeatures(list);
        // The whole list is redrawn after each update.
        adapter.notifyDataSetChanged();
    }

    public FeatureAdapter getAdapter() {
        return adapter;
    }

    /** Opens the term page with the feature's terms, from the first. */
    public void openFeature(Feature feature) {
        if (clicked) {
            return;
        }
        // Set before the intent starts, so a second tap during the transition does nothing.
        clicked = true;
        Intent intent = new Intent(activity, TermsDetailLargeImageActivity.class);
        // The term page receives the feature's ids, starts at position 0 and shows the feature
        // name as the category.
        intent.putIntegerArrayListExtra("wordIds", feature.getWordIds());
        intent.putExtra("termpos", 0);
        intent.putExtra("catname", feature.getName());
        activity.startActivity(intent);
    }
}
