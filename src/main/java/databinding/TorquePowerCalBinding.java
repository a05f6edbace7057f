/*
 * Binding for the torque and power calculator screen. It adds nothing to TwoInputCalBinding and
 * exists to make that class's protected constructor publicly callable.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build) for layout activity_torque_power_cal; the views and bindings are TwoInputCalBinding's.
 */
public class TorquePowerCalBinding extends TwoInputCalBinding {
    public TorquePowerCalBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
