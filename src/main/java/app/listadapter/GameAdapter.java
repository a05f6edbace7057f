/*
 * Binds GameItem entries to rows made from the layout id given at construction; the row's root
 * must be a TextView, since the name is set on it directly. A tap reports only the row's position,
 * so the view model has to map that position to a game itself.
 */
package app.listadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.entity.GameItem;
import app.termdetail.MoreGamesViewModel;

import java.util.ArrayList;
import java.util.List;

/** Rows of the more-games list; a tap opens the game through the view model. */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameHolder> {
    private final int layoutId;
    private final MoreGamesViewModel viewModel;
    private List<GameItem> games = new ArrayList<>();

    public GameAdapter(int layoutId, MoreGamesViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    public void setGames(List<GameItem> games) {
        this.games = games;
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        ((TextView) holder.itemView).setText(games.get(position).getName());
        // The position is read at click time, so a row that has moved since it was bound still
        // reports where it is now.
        holder.itemView.setOnClickListener(v -> viewModel.openGame(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class GameHolder extends RecyclerView.ViewHolder {
        GameHolder(View itemView) {
            super(itemView);
        }
    }
}
