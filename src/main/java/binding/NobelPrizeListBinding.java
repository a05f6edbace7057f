/*
 * Binds the laureate list screen: typing in the search field calls NobelListViewModel.search with
 * the field's whole current text. Each binding pass attaches the view model's adapter and the
 * screen's focus listener. Each of the three setters stores its value and asks for a new pass, and
 * bindViews skips whatever is still null.
 */
package binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.activity.NobelPrizeListActivity;
import com.seltavik.ld.dict.physics.R;

import app.termdetail.NobelListViewModel;
import model.ListModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build) for layout activity_nobel_prize_list: the search text goes to the view model's
 * search, the search field gets the screen's focus listener, the list the view model's adapter.
 */
public class NobelPrizeListBinding extends HandWrittenBinding {
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    private ListModel model;
    private NobelListViewModel viewModel;
    private NobelPrizeListActivity listener;

    public NobelPrizeListBinding(DataBindingComponent component, View root) {
        super(component, root);
        searchInput = root.findViewById(R.id.searchInput);
        recyclerView = root.findViewById(R.id.recyclerView);
        onTextChanged(searchInput, text -> {
            // Text typed before a view model is set is dropped, not queued; the next edit searches
            // the field's whole text again.
            if (viewModel != null) {
                viewModel.search(text);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setModel(ListModel model) {
        this.model = model;
        invalidateAll();
    }

    public void setViewModel(NobelListViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public void setListener(NobelPrizeListActivity listener) {
        this.listener = listener;
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        if (viewModel != null) {
            recyclerView.setAdapter(viewModel.getAdapter());
        }
        if (listener != null) {
            // The listener is read from the screen during the pass, so whatever
            // searchFocusListener holds at that moment is the one attached.
            searchInput.setOnFocusChangeListener(listener.searchFocusListener);
        }
    }
}
