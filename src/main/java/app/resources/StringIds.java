/*
 * Holds integer resource IDs for strings and layouts as public static fields, so other code can
 * name them without creating an object. Most entries are int literals fixed when this class
 * compiles. The entries at the end are instead copied from the generated R class when this class
 * is first initialized. No method here reads or uses the values; callers pass them to whatever
 * resource call they make.
 */
package app.resources;

import com.seltavik.ld.dict.physics.R;

/**
 * Declared abstract so it cannot be created with new; members are reached through the class name,
 * as in StringIds.loading.
 */
public abstract class StringIds
{

    /**
     * A literal stays exactly as written. If the resource table is rebuilt and its numbers shift,
     * this field keeps its old value, while the R-based fields at the end pick up the new ones.
     * The value must fit in a Java int: 2131492922 is below Integer.MAX_VALUE, 2147483647, so no
     * long suffix is needed.
     */
    public static int string_7f0c003a = 2131492922;

    /**
     * These fields are not final, so they are not constant expressions. Java therefore rejects
     * them as switch case labels, and code comparing against them has to use if with ==.
     */
    public static int string_7f0c00ba = 2131493050;

    /**
     * Any code can assign a new number to a field like this one, and every read after that write
     * sees the new number. Nothing in the class resets it.
     */
    public static int string_7f0c003b = 2131492923;

    public static int string_7f0c00f1 = 2131493105;

    public static int string_7f0c003c = 2131492924;

    public static int string_7f0c0104 = 2131493124;

    public static int string_7f0c003d = 2131492925;

    public static int string_7f0c0105 = 2131493125;

    public static int string_7f0c003e = 2131492926;

    public static int string_7f0c010d = 2131493133;

    public static int string_7f0c003f = 2131492927;

    public static int string_7f0c010e = 2131493134;

    public static int string_7f0c0040 = 2131492928;

    public static int string_7f0c0111 = 2131493137;

    public static int string_7f0c0041 = 2131492929;

    public static int string_7f0c0113 = 2131493139;

    public static int string_7f0c0044 = 2131492932;

    public static int string_7f0c0114 = 2131493140;

    public static int string_7f0c0045 = 2131492933;

    public static int string_7f0c0119 = 2131493145;

    public static int string_7f0c0046 = 2131492934;

    public static int string_7f0c011a = 2131493146;

    public static int string_7f0c0048 = 2131492936;

    public static int string_7f0c011b = 2131493147;

    public static int string_7f0c004a = 2131492938;

    public static int string_7f0c011d = 2131493149;

    public static int string_7f0c004b = 2131492939;

    public static int string_7f0c004d = 2131492941;

    public static int string_7f0c004e = 2131492942;

    public static int string_7f0c004f = 2131492943;

    public static int string_7f0c0050 = 2131492944;

    public static int string_7f0c0051 = 2131492945;

    public static int string_7f0c0052 = 2131492946;

    public static int string_7f0c0053 = 2131492947;

    public static int string_7f0c0054 = 2131492948;

    public static int string_7f0c0055 = 2131492949;

    public static int string_7f0c0056 = 2131492950;

    public static int string_7f0c0058 = 2131492952;

    public static int string_7f0c0059 = 2131492953;

    /**
     * The entries are not kept in numeric order: 2131492894 here is smaller than the 2131492953
     * just above it. Order has no effect on lookups by name, but finding which field holds a given
     * number means scanning the whole list.
     */
    public static int string_7f0c001e = 2131492894;

    public static int string_7f0c005a = 2131492954;

    public static int string_7f0c001f = 2131492895;

    public static int string_7f0c005d = 2131492957;

    public static int string_7f0c0020 = 2131492896;

    public static int string_7f0c005e = 2131492958;

    public static int string_7f0c0021 = 2131492897;

    public static int string_7f0c0061 = 2131492961;

    public static int string_7f0c0022 = 2131492898;

    public static int string_7f0c0062 = 2131492962;

    public static int string_7f0c0024 = 2131492900;

    public static int string_7f0c0063 = 2131492963;

    public static int string_7f0c0025 = 2131492901;

    public static int string_7f0c0068 = 2131492968;

    public static int string_7f0c0026 = 2131492902;

    public static int string_7f0c007c = 2131492988;

    public static int string_7f0c0027 = 2131492903;

    public static int string_7f0c007f = 2131492991;

    public static int string_7f0c0028 = 2131492904;

    public static int string_7f0c0081 = 2131492993;

    public static int string_7f0c0029 = 2131492905;

    public static int string_7f0c0082 = 2131492994;

    public static int string_7f0c002a = 2131492906;

    public static int string_7f0c0083 = 2131492995;

    public static int string_7f0c002b = 2131492907;

    public static int string_7f0c0084 = 2131492996;

    public static int string_7f0c002c = 2131492908;

    public static int string_7f0c0085 = 2131492997;

    public static int string_7f0c002d = 2131492909;

    public static int string_7f0c0088 = 2131493000;

    public static int string_7f0c002e = 2131492910;

    public static int string_7f0c0089 = 2131493001;

    public static int string_7f0c002f = 2131492911;

    public static int string_7f0c008c = 2131493004;

    public static int string_7f0c0030 = 2131492912;

    public static int string_7f0c008d = 2131493005;

    public static int string_7f0c0031 = 2131492913;

    public static int string_7f0c0091 = 2131493009;

    public static int string_7f0c0032 = 2131492914;

    public static int string_7f0c00ad = 2131493037;

    public static int string_7f0c0033 = 2131492915;

    public static int string_7f0c00b0 = 2131493040;

    public static int string_7f0c0034 = 2131492916;

    public static int string_7f0c00b1 = 2131493041;

    public static int string_7f0c0035 = 2131492917;

    public static int string_7f0c00b2 = 2131493042;

    public static int string_7f0c0036 = 2131492918;

    public static int string_7f0c00b3 = 2131493043;

    public static int string_7f0c0037 = 2131492919;

    public static int string_7f0c00b7 = 2131493047;

    public static int string_7f0c0038 = 2131492920;

    public static int string_7f0c00b9 = 2131493049;

    /**
     * From here on, values come from R rather than literals. They are assigned in declaration
     * order during static initialization, so each one matches what the generated R class holds at
     * that moment. If a referenced name does not exist in R, this class does not compile. These
     * first entries come from R.layout, so they are layout IDs kept in this string holder.
     */
    public static int item_more_game = R.layout.item_more_game;

    public static int activity_vol_cur_pow = R.layout.activity_vol_cur_pow;

    public static int bottom_sheet_social = R.layout.bottom_sheet_social;
    /**
     * Java rejects a second field with an existing name, so a duplicate name fails to compile. Two
     * different names holding the same number compile without any error.
     */
    public static int activity_velocity_of_sound_cal = R.layout.activity_velocity_of_sound_cal;

    public static int activity_torque_power_cal = R.layout.activity_torque_power_cal;

    public static int activity_young_modulus_cal = R.layout.activity_young_modulus_cal;
    public static int activity_usp_features = R.layout.activity_usp_features;
    /**
     * nobelListTitle and loading below are read from R.string, unlike the R.layout entries around
     * them.
     */
    public static int nobelListTitle = R.string.nobel_list_title;

    public static int item_nobel_laureate = R.layout.item_nobel_laureate;

    public static int loading = R.string.loading;
}
