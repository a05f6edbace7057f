/*
 * Binds Feature objects to rows of item_usp_feature, whose root is itself the TextView that shows
 * the feature's name. Tapping a row passes that row's Feature straight to
 * UspFeaturesViewModel.openFeature.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.physics.R;

import model.Feature;
import viewmodel.UspFeaturesViewModel;

import java.util.ArrayList;
import java.util.List;

/** Rows of the feature list; a tap opens the feature through the view model. */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureHolder> {
    private final UspFeaturesViewModel viewModel;
    private List<Feature> features = new ArrayList<>();

    public FeatureAdapter(UspFeaturesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setFeatures(List<Feature> features) {
        // Keeps the caller's list itself, not a copy, so later changes to that list appear on the
        // next bind.
        this.features = features;
    }

    @Override
    public FeatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usp_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(FeatureHolder holder, int position) {
        Feature feature = features.get(position);
        ((TextView) holder.itemView).setText(feature.getName());
        // The lambda captures the Feature bound here, so a recycled row opens whichever feature it
        // was last bound to.
        holder.itemView.setOnClickListener(v -> viewModel.openFeature(feature));
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    static class FeatureHolder extends RecyclerView.ViewHolder {
        FeatureHolder(View itemView) {
            super(itemView);
        }
    }
}
