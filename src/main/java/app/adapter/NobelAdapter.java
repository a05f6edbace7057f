/*
 * Fills cells, made from the layout id given at construction, with NobelLaureate entries. Each
 * cell shows the laureate's name and the photo that NobelDataStore.loadPhoto returns for the image
 * name. A click passes the view and its current adapter position to
 * NobelListViewModel.onItemClick.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.physics.R;

import app.entity.NobelLaureate;
import app.termdetail.NobelListViewModel;
import helper.NobelDataStore;

import java.util.ArrayList;
import java.util.List;

/** Cells of the laureate list: name and photo, as tall as the view model says; a tap goes to the view model. */
public class NobelAdapter extends RecyclerView.Adapter<NobelAdapter.LaureateHolder> {
    private final int layoutId;
    private final NobelListViewModel viewModel;
    private List<NobelLaureate> items = new ArrayList<>();

    public NobelAdapter(int layoutId, NobelListViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    public void setItems(List<NobelLaureate> items) {
        // Stores the given list as it is; the adapter neither copies nor sorts it.
        this.items = items;
    }

    @Override
    public LaureateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The height is copied from the view model once, when a holder is made; holders made
        // earlier keep the height they got then.
        view.getLayoutParams().height = viewModel.layoutParams.height;
        return new LaureateHolder(view);
    }

    @Override
    public void onBindViewHolder(LaureateHolder holder, int position) {
        NobelLaureate laureate = items.get(position);
        holder.name.setText(laureate.getName());
        holder.photo.setImageBitmap(NobelDataStore.loadPhoto(holder.itemView.getContext(), laureate.getImageName()));
        // The position is read when the click happens, not when the row is bound, so it stays
        // correct after items move.
        holder.itemView.setOnClickListener(v -> viewModel.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LaureateHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView photo;

        LaureateHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.laureateName);
            photo = itemView.findViewById(R.id.laureatePhoto);
        }
    }
}
