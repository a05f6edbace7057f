/*
 * Puts the adapter owned by MoreGamesViewModel onto the more-games RecyclerView. Until a view
 * model is set, each binding pass leaves the list without an adapter.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.physics.R;

import app.termdetail.MoreGamesViewModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build) for layout activity_more_game: the list gets the view model's adapter.
 */
public class MoreGameBinding extends HandWrittenBinding {
    public final RecyclerView recyclerView;
    private MoreGamesViewModel viewModel;

    public MoreGameBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        // Tags the root with this binding so the data-binding runtime can find the binding from
        // its view.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(MoreGamesViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        if (viewModel != null) {
            recyclerView.setAdapter(viewModel.getAdapter());
        }
    }
}
