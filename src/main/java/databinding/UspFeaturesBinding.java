/*
 * Binding for the feature list screen. It finds the RecyclerView and the background layout, and on
 * each rebind gives the list its adapter from the UspFeaturesViewModel once setViewModel has
 * supplied one.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import binding.HandWrittenBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.physics.R;

import viewmodel.UspFeaturesViewModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build) for layout activity_usp_features: the list gets the view model's adapter.
 */
public class UspFeaturesBinding extends HandWrittenBinding {
    public final RecyclerView featureList;
    public final View backgroundLayout;
    private UspFeaturesViewModel viewModel;

    public UspFeaturesBinding(DataBindingComponent component, View root) {
        super(component, root);
        featureList = root.findViewById(R.id.featureList);
        backgroundLayout = root.findViewById(R.id.backgroundLayout);
        setRootTag(root);
        // No view model exists at this point, so the list gets an adapter only after setViewModel.
        invalidateAll();
    }

    public void setViewModel(UspFeaturesViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        if (viewModel != null) {
            // The adapter is set again on every rebind, using whatever getAdapter returns at that
            // moment.
            featureList.setAdapter(viewModel.getAdapter());
        }
    }
}
