package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.physics.R;

import viewmodel.UspFeaturesViewModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build) for layout activity_usp_features: the list gets the view model's adapter.
 */
public class UspFeaturesBinding extends ViewDataBinding {
    public final RecyclerView featureList;
    public final View backgroundLayout;
    private UspFeaturesViewModel viewModel;
    private boolean dirty;

    public UspFeaturesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        featureList = root.findViewById(R.id.featureList);
        backgroundLayout = root.findViewById(R.id.backgroundLayout);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(UspFeaturesViewModel viewModel) {
        this.viewModel = viewModel;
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
            featureList.setAdapter(viewModel.getAdapter());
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
