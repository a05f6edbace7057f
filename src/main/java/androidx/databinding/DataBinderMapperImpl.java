/*
 * Gives the data-binding runtime a binding for a root view: getDataBinder compares the layout id
 * with each known layout and builds the matching binding class around the view. The binding
 * classes live in two packages, binding and databinding, so a new bound layout needs both its
 * class and a branch here.
 */
package androidx.databinding;

import android.view.View;

import com.seltavik.ld.dict.physics.R;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build): maps each bound layout to its hand-written binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_more_game) {
            return new binding.MoreGameBinding(component, view);
        }
        if (layoutId == R.layout.activity_vol_cur_pow) {
            return new databinding.VolCurPowBinding(component, view);
        }
        if (layoutId == R.layout.activity_milling_speed_cal) {
            return new binding.MillingSpeedCalBinding(component, view);
        }
        if (layoutId == R.layout.activity_velocity_of_sound_cal) {
            return new databinding.VelocityOfSoundCalBinding(component, view);
        }
        if (layoutId == R.layout.activity_torque_power_cal) {
            return new databinding.TorquePowerCalBinding(component, view);
        }
        if (layoutId == R.layout.activity_young_modulus_cal) {
            return new databinding.YoungModulusCalBinding(component, view);
        }
        if (layoutId == R.layout.activity_usp_features) {
            return new databinding.UspFeaturesBinding(component, view);
        }
        if (layoutId == R.layout.activity_nobel_prize_list) {
            return new binding.NobelPrizeListBinding(component, view);
        }
        // Any layout not listed gets null, so only the eight layouts above can be bound through
        // this mapper.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never mapped; this overload returns null for every
        // id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
