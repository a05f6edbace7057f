/*
 * Shows games from the repository in an adapter and opens a chosen game's link in an external
 * viewer. The games LiveData is fetched once, in the constructor. init needs an Activity as
 * context and creates the adapter, so it must run before setGames or openGame. Choosing a game
 * records it in the selection LiveData before its link is launched.
 */
package app.termdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.entity.GameItem;
import helper.AppUtils;
import app.listadapter.GameAdapter;
import app.repository.GameRepository;
import app.resources.StringIds;

import java.util.List;

public class MoreGamesViewModel extends androidx.lifecycle.AndroidViewModel{

    private LiveData games;
    private MutableLiveData selection=new MutableLiveData();
    private GameAdapter adapter;
    private Activity activity;
    private Context context;

    public MoreGamesViewModel(Application application) {
        super(application);
        this.games = GameRepository.getInstance().getGames();
    }


    /**
     * The position indexes the full list held by games, not a list passed to setGames. selection
     * is set and then read back, so the returned item is the one just stored.
     */
    private GameItem getGameAt(Integer position) {
        selection.setValue((GameItem) ((List) getGames().getValue()).get(position));
        return (GameItem) selection.getValue();
    }

    public GameAdapter getAdapter(){
        return adapter;
    }
    public LiveData getGames() {
        System.out.println("more game list size :"+((List)games.getValue()).size());
        return games;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context) {
        this.context=context;
        // The cast requires the context passed to init to be an Activity; openGame later launches
        // through it.
        this.activity=(Activity)context;
        adapter = new GameAdapter(StringIds.item_more_game,this);
    }

    public void setGames(List filteredGames) {
        adapter.setGames(filteredGames);
        adapter.notifyDataSetChanged();
    }

    public void openGame(Integer gameId) {
        // The link is opened only when the availability check returns true; otherwise the call
        // does nothing.
        if (AppUtils.isInternetAvailable(context,true,null)) {
            GameItem game=getGameAt(gameId);
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(game.getLink()));
            activity.startActivity(intent);
        }
    }

}
