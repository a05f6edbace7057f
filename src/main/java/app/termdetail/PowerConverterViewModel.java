/*
 * Converts between horsepower and watts for three systems chosen in spinners. The constructor
 * builds the system and unit label lists, and init wraps them in spinner adapters. onConvert
 * validates the model's input, converts it with the factor for the selected system and shows the
 * result through the callback. The selected positions are read from the callback at conversion
 * time, so the list order here must match the cases in convertPower. init must run before
 * onConvert because it sets the context and the model.
 */
package app.termdetail;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.analytics.Analytics;
import app.callback.PowerCallback;
import app.model.PowerModel;
import app.resources.StyleIds;

import java.util.ArrayList;

public class PowerConverterViewModel extends androidx.lifecycle.AndroidViewModel {

    private String source;
    private Context context;
    private PowerCallback callback;
    private PowerModel model;
    private ArrayAdapter powerAdapter;
    private ArrayAdapter systemAdapter;
    private ArrayList powerUnits;
    private ArrayList electricalUnits = new ArrayList();

    public PowerConverterViewModel(Application application,PowerCallback callback) {
        super(application);
        // Order matters: position 0 is system 1 in convertPower (factor 746), position 1 is system
        // 2 (745.699872) and position 2 is system 3 (735.49875).
        electricalUnits.add("Electrical");
        electricalUnits.add("Mechanical");
        electricalUnits.add("Metric");
        powerUnits = new ArrayList();
        // Position 0 turns horsepower into watts by multiplying; position 1 turns watts into
        // horsepower by dividing.
        powerUnits.add("HorsePower");
        powerUnits.add("Watts");
        this.callback=callback;
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private String convertPower(double value) {
        String amount = null;
        // Spinner positions are zero-based; adding one maps them onto the 1-based cases below.
        int systemIndex=callback.getSelectedSystem();
        systemIndex=systemIndex+1;
        int unitIndex=callback.getSelectedUnit();
        unitIndex=unitIndex+1;
        // unitType follows unitIndex, so unit 1 pairs with type 1 and any other unit with type 2.
        int unitType=0;
        if(unitIndex==1){
            unitType=1;
        }else{
            unitType=2;
        }
        if (systemIndex == 1) {
            if (unitIndex == 1 && unitType == 1) {
                // The value is rounded to two places and then cast to long, which truncates the
                // watts to a whole number. For example, 2 hp in system 2 gives 1491.399744,
                // rounded to 1491.4 and shown as "1491 watts".
                amount = "" + ((long) roundToTwo(value * 746.0d));
                return amount + " watts";
            } else if (unitIndex == 2 && unitType == 2) {
                // Kept as a float string with up to two decimals: 1000 watts gives 1.3404…,
                // rounded to 1.34 and shown as "1.34 hp(horse power)".
                amount = "" + ((float) roundToTwo(value / 746.0d));
                return amount + " hp(horse power)";
            } else {
                showToast("Enter requried data");
            }
        }
        if (systemIndex == 2) {
            if (unitIndex == 1 && unitType == 1) {
                amount = "" + ((long) roundToTwo(value * 745.699872d));
                return amount + " watts";
            } else if (unitIndex == 2 && unitType == 2) {
                amount = "" + ((float) roundToTwo(value / 745.699872d));
                return amount + " hp(horse power)";
            } else {
                showToast("Enter requried data");
            }
        }
        if (systemIndex == 3) {
            if (unitIndex == 1 && unitType == 1) {
                amount = "" + ((long) roundToTwo(value * 735.49875d));
                return amount + " watts";
            } else if (unitIndex == 2 && unitType == 2) {
                amount = "" + ((float) roundToTwo(value / 735.49875d));
                return amount + " hp(horse power)";
            } else {
                showToast("Enter requried data");
            }
        }
        // When no case matches, amount is still null, and that null is returned as the result.
        return amount;
    }


    /**
     * Scales by 100, rounds to the nearest whole number and scales back; for example, 2.456
     * becomes 245.6, then 246, then 2.46.
     */
    private double roundToTwo(double value) {
        return Math.round(value * 100.0d) / 100.0d;
    }

    private void initPowerAdapter() {
        powerAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, powerUnits);
        powerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void initSystemAdapter() {
        systemAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, electricalUnits);
        systemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public ArrayAdapter getPowerAdapter() {
        return powerAdapter;
    }
    public ArrayAdapter getSystemAdapter() {
        return systemAdapter;
    }

    public void init(Context context,PowerModel model,String source) {
        this.source = source;
        this.context=context;
        this.model=model;
        initSystemAdapter();
        initPowerAdapter();
    }

    public void setModel(PowerModel model) {
        this.model=model;
    }

    public void onConvert() {
        Analytics.getInstance(context).logEvent("user_action", "calculator_button_clicked", "from " + source);
        if (model.getInputValue() == null || model.getInputValue().equalsIgnoreCase("")) {
            showToast(context.getString(StyleIds.field_empty));
        } else if (model.getInputValue().equalsIgnoreCase(".") || Double.parseDouble(model.getInputValue()) == 0.0d) {
            showToast(context.getString(StyleIds.enter_valid_value));
        }else{
            model.setResult(convertPower(Double.parseDouble(model.getInputValue())));
            model.setResultVisible(true);
            callback.showResult(model);

        }
    }
    /**
     * Only delegates to the callback; the model keeps its values here.
     */
    public void reset() {
        callback.reset();
    }
}
