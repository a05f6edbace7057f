/*
 * Holds style resource IDs as public static int fields, almost all hard-coded literals, plus one
 * final entry read from the generated R class. The literals are fixed when this class compiles.
 * The R-based entry is read when the class first initializes, so it alone follows a rebuilt
 * resource table. All fields are shared, mutable, class-level values that callers read by name,
 * and no method here uses them.
 */
package app.resources;

import com.seltavik.ld.dict.physics.R;

/**
 * Abstract so it cannot be created with new; it serves only as a namespace for the static fields
 * below.
 */
public abstract class StyleIds
{

    /**
     * 2131886248 fits in an int, as does the largest literal in this class, 2131886808, which is
     * still below 2147483647. A literal above that limit would need to be a long and could not be
     * stored in these int fields.
     */
    public static int style_7f1200a8 = 2131886248;

    /**
     * Because the field is not final it is not a compile-time constant: it cannot be a switch case
     * label, and the compiler does not inline it into callers. Callers therefore read its current
     * value at run time.
     */
    public static int style_7f120209 = 2131886601;

    public static int style_7f1200af = 2131886255;

    public static int style_7f12020f = 2131886607;

    public static int style_7f1200b2 = 2131886258;

    public static int style_7f120210 = 2131886608;

    public static int style_7f1200b5 = 2131886261;

    public static int style_7f120218 = 2131886616;

    public static int style_7f1200b6 = 2131886262;

    public static int style_7f12021a = 2131886618;

    public static int style_7f1200c1 = 2131886273;

    public static int style_7f12021b = 2131886619;

    public static int style_7f1200c2 = 2131886274;

    public static int style_7f120229 = 2131886633;

    public static int style_7f1200c9 = 2131886281;

    public static int style_7f12022b = 2131886635;

    public static int style_7f1200ca = 2131886282;

    public static int style_7f12022e = 2131886638;

    public static int style_7f1200cf = 2131886287;

    public static int style_7f12022f = 2131886639;

    public static int style_7f1200d0 = 2131886288;

    public static int style_7f120235 = 2131886645;

    public static int style_7f1200d1 = 2131886289;

    public static int style_7f120236 = 2131886646;

    public static int style_7f1200d4 = 2131886292;

    public static int style_7f12023e = 2131886654;

    public static int style_7f1200d8 = 2131886296;

    public static int style_7f12024b = 2131886667;

    public static int style_7f1200d9 = 2131886297;

    public static int style_7f120264 = 2131886692;

    public static int style_7f120139 = 2131886393;

    public static int style_7f120266 = 2131886694;

    public static int style_7f12013a = 2131886394;

    public static int style_7f120267 = 2131886695;

    public static int style_7f12013b = 2131886395;

    public static int style_7f120274 = 2131886708;

    public static int style_7f120140 = 2131886400;

    public static int style_7f12027c = 2131886716;

    public static int style_7f120142 = 2131886402;

    public static int style_7f12027f = 2131886719;

    public static int style_7f120146 = 2131886406;

    public static int style_7f120280 = 2131886720;

    public static int style_7f120148 = 2131886408;

    public static int style_7f120286 = 2131886726;

    public static int style_7f120149 = 2131886409;

    public static int style_7f120287 = 2131886727;

    public static int style_7f120159 = 2131886425;

    public static int style_7f12028b = 2131886731;

    public static int style_7f12015b = 2131886427;

    public static int style_7f12028d = 2131886733;

    public static int style_7f12015d = 2131886429;

    public static int style_7f120291 = 2131886737;

    /**
     * The list is not sorted: 2131886083 here is lower than 2131886737 just above it. Order
     * matters only for the sequence of static initialization, which for literals has no visible
     * effect.
     */
    public static int style_7f120003 = 2131886083;

    public static int style_7f12015f = 2131886431;

    public static int style_7f120298 = 2131886744;

    public static int style_7f120022 = 2131886114;

    public static int style_7f120160 = 2131886432;

    public static int style_7f120299 = 2131886745;

    public static int style_7f120023 = 2131886115;

    public static int style_7f120161 = 2131886433;

    public static int style_7f12029a = 2131886746;

    public static int style_7f120025 = 2131886117;

    public static int style_7f120162 = 2131886434;

    public static int style_7f12029b = 2131886747;

    public static int style_7f120027 = 2131886119;

    public static int style_7f120163 = 2131886435;

    public static int style_7f1202a1 = 2131886753;

    public static int style_7f12002e = 2131886126;

    public static int style_7f120164 = 2131886436;

    public static int style_7f1202a2 = 2131886754;

    public static int style_7f120032 = 2131886130;

    public static int style_7f120167 = 2131886439;

    public static int style_7f1202a6 = 2131886758;

    public static int style_7f120033 = 2131886131;

    public static int style_7f120169 = 2131886441;

    public static int style_7f1202b1 = 2131886769;

    public static int style_7f120035 = 2131886133;

    public static int style_7f12016a = 2131886442;

    public static int style_7f1202b7 = 2131886775;

    public static int style_7f12003a = 2131886138;

    public static int style_7f12016b = 2131886443;

    public static int style_7f1202b8 = 2131886776;

    public static int style_7f120040 = 2131886144;

    public static int style_7f12016c = 2131886444;

    public static int style_7f1202be = 2131886782;

    public static int style_7f120049 = 2131886153;

    public static int style_7f12016e = 2131886446;

    public static int style_7f1202c0 = 2131886784;

    public static int style_7f12004a = 2131886154;

    public static int style_7f120179 = 2131886457;

    public static int style_7f1202c1 = 2131886785;

    public static int style_7f12004c = 2131886156;

    public static int style_7f12017a = 2131886458;

    public static int style_7f1202c4 = 2131886788;

    public static int style_7f120051 = 2131886161;

    public static int style_7f12017b = 2131886459;

    public static int style_7f1202c8 = 2131886792;

    public static int style_7f120053 = 2131886163;

    public static int style_7f12017c = 2131886460;

    public static int style_7f1202c9 = 2131886793;

    public static int style_7f120056 = 2131886166;

    public static int style_7f12017d = 2131886461;

    public static int style_7f1202ca = 2131886794;

    public static int style_7f12005e = 2131886174;

    public static int style_7f12017e = 2131886462;

    public static int style_7f1202cb = 2131886795;

    public static int style_7f120082 = 2131886210;

    public static int style_7f12017f = 2131886463;

    public static int style_7f1202cd = 2131886797;

    public static int style_7f120085 = 2131886213;

    public static int style_7f120180 = 2131886464;

    public static int style_7f1202d4 = 2131886804;

    public static int style_7f120096 = 2131886230;

    public static int style_7f120185 = 2131886469;

    public static int style_7f1202d7 = 2131886807;

    public static int style_7f120099 = 2131886233;

    public static int style_7f12018b = 2131886475;

    public static int style_7f1202d8 = 2131886808;

    public static int style_7f12009a = 2131886234;

    public static int style_7f12018c = 2131886476;

    public static int style_7f12009c = 2131886236;

    public static int style_7f1201bd = 2131886525;

    public static int style_7f12009d = 2131886237;

    public static int style_7f1201c9 = 2131886537;

    public static int style_7f12009f = 2131886239;

    public static int style_7f1201ca = 2131886538;

    /**
     * Read from R.string, so this entry holds a string ID even though every other field here is a
     * style literal. It is assigned after all the literals above, when static initialization
     * reaches it. If usp_features_title is removed from R.string, this class stops compiling.
     */
    public static int usp_features_title = R.string.usp_features_title;
}
