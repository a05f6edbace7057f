package binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
public class NobelPrizeListBinding extends ViewDataBinding {
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    private ListModel model;
    private NobelListViewModel viewModel;
    private NobelPrizeListActivity listener;
    private boolean dirty;

    public NobelPrizeListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        searchInput = root.findViewById(R.id.searchInput);
        recyclerView = root.findViewById(R.id.recyclerView);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null) {
                    viewModel.search(s.toString());
                }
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
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        if (viewModel != null) {
            recyclerView.setAdapter(viewModel.getAdapter());
        }
        if (listener != null) {
            searchInput.setOnFocusChangeListener(listener.searchFocusListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }
}
