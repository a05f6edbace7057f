/*
 * Holds view IDs as public static int fields: a long run of hard-coded literals followed by named
 * entries copied from R.id. The literals stay as compiled even if the generated R class later
 * assigns different numbers. The named entries are read from R.id when this class first
 * initializes. Each field is one shared, writable value, and none is a compile-time constant.
 */
package app.resources;

import com.seltavik.ld.dict.physics.R;

/**
 * Abstract so no instance can be made with new; callers use the class name, for example
 * ViewIds.toolbar.
 */
public abstract class ViewIds
{

    /**
     * 2131296399 is below Integer.MAX_VALUE, 2147483647, so it fits the int type without a suffix.
     * A literal over that limit would fail to compile here.
     */
    public static int view_7f09008f = 2131296399;

    public static int view_7f09013e = 2131296574;

    public static int view_7f0901da = 2131296730;

    public static int view_7f090251 = 2131296849;

    public static int view_7f09031f = 2131297055;

    public static int view_7f09036e = 2131297134;

    public static int view_7f0903fc = 2131297276;

    public static int view_7f090476 = 2131297398;

    /**
     * The literals come in rounds that climb in value and then drop back: 2131297398 just above is
     * followed by 2131296401 here. The order has no meaning for reading a field by name, but
     * finding the field for a given number means scanning the whole list.
     */
    public static int view_7f090091 = 2131296401;

    /**
     * Assigning to one of these fields at run time changes the ID seen by every later reader in
     * the process. Nothing here resets or checks it.
     */
    public static int view_7f09013f = 2131296575;

    public static int view_7f0901dc = 2131296732;

    public static int view_7f090252 = 2131296850;

    public static int view_7f090320 = 2131297056;

    public static int view_7f09036f = 2131297135;

    public static int view_7f0903fd = 2131297277;

    public static int view_7f090479 = 2131297401;

    public static int view_7f090095 = 2131296405;

    public static int view_7f090140 = 2131296576;

    public static int view_7f0901e0 = 2131296736;

    public static int view_7f090253 = 2131296851;

    public static int view_7f090321 = 2131297057;

    public static int view_7f090370 = 2131297136;

    public static int view_7f0903fe = 2131297278;

    public static int view_7f09047a = 2131297402;

    public static int view_7f090096 = 2131296406;

    public static int view_7f090141 = 2131296577;

    public static int view_7f0901e3 = 2131296739;

    public static int view_7f090254 = 2131296852;

    public static int view_7f090322 = 2131297058;

    public static int view_7f090371 = 2131297137;

    public static int view_7f090401 = 2131297281;

    public static int view_7f09047b = 2131297403;

    public static int view_7f090098 = 2131296408;

    public static int view_7f090142 = 2131296578;

    public static int view_7f0901e4 = 2131296740;

    public static int view_7f090255 = 2131296853;

    public static int view_7f090326 = 2131297062;

    public static int view_7f090372 = 2131297138;

    public static int view_7f090404 = 2131297284;

    public static int view_7f09047c = 2131297404;

    public static int view_7f090099 = 2131296409;

    public static int view_7f090152 = 2131296594;

    public static int view_7f0901f1 = 2131296753;

    public static int view_7f090256 = 2131296854;

    public static int view_7f090327 = 2131297063;

    public static int view_7f090373 = 2131297139;

    public static int view_7f090405 = 2131297285;

    public static int view_7f09047d = 2131297405;

    public static int view_7f09009a = 2131296410;

    public static int view_7f090153 = 2131296595;

    public static int view_7f0901f2 = 2131296754;

    public static int view_7f090258 = 2131296856;

    public static int view_7f090328 = 2131297064;

    public static int view_7f090374 = 2131297140;

    public static int view_7f090406 = 2131297286;

    public static int view_7f09047e = 2131297406;

    public static int view_7f09009c = 2131296412;

    public static int view_7f090154 = 2131296596;

    public static int view_7f0901f3 = 2131296755;

    public static int view_7f09025d = 2131296861;

    public static int view_7f090329 = 2131297065;

    public static int view_7f090375 = 2131297141;

    public static int view_7f090407 = 2131297287;

    public static int view_7f09047f = 2131297407;

    public static int view_7f09009f = 2131296415;

    public static int view_7f09015b = 2131296603;

    public static int view_7f0901f4 = 2131296756;

    public static int view_7f09025e = 2131296862;

    public static int view_7f09032a = 2131297066;

    public static int view_7f090376 = 2131297142;

    public static int view_7f090418 = 2131297304;

    public static int view_7f090480 = 2131297408;

    public static int view_7f0900a0 = 2131296416;

    public static int view_7f09015c = 2131296604;

    public static int view_7f0901f5 = 2131296757;

    public static int view_7f09025f = 2131296863;

    public static int view_7f09032b = 2131297067;

    public static int view_7f090377 = 2131297143;

    public static int view_7f09041a = 2131297306;

    public static int view_7f090482 = 2131297410;

    public static int view_7f0900a1 = 2131296417;

    public static int view_7f09015d = 2131296605;

    public static int view_7f0901f6 = 2131296758;

    public static int view_7f090261 = 2131296865;

    public static int view_7f09032d = 2131297069;

    public static int view_7f090378 = 2131297144;

    public static int view_7f09041b = 2131297307;

    public static int view_7f090483 = 2131297411;

    public static int view_7f0900a6 = 2131296422;

    public static int view_7f09015e = 2131296606;

    public static int view_7f0901f7 = 2131296759;

    public static int view_7f090262 = 2131296866;

    public static int view_7f09032f = 2131297071;

    public static int view_7f090379 = 2131297145;

    public static int view_7f09041c = 2131297308;

    public static int view_7f090484 = 2131297412;

    public static int view_7f0900ae = 2131296430;

    public static int view_7f09015f = 2131296607;

    public static int view_7f0901f8 = 2131296760;

    public static int view_7f090266 = 2131296870;

    public static int view_7f090331 = 2131297073;

    public static int view_7f09037a = 2131297146;

    public static int view_7f09041d = 2131297309;

    public static int view_7f090485 = 2131297413;

    public static int view_7f0900b0 = 2131296432;

    public static int view_7f090170 = 2131296624;

    public static int view_7f0901f9 = 2131296761;

    public static int view_7f090283 = 2131296899;

    public static int view_7f090333 = 2131297075;

    public static int view_7f09037b = 2131297147;

    public static int view_7f09041e = 2131297310;

    public static int view_7f090486 = 2131297414;

    public static int view_7f0900b1 = 2131296433;

    public static int view_7f090171 = 2131296625;

    public static int view_7f0901fb = 2131296763;

    public static int view_7f090285 = 2131296901;

    public static int view_7f090334 = 2131297076;

    public static int view_7f09037d = 2131297149;

    public static int view_7f09041f = 2131297311;

    public static int view_7f090487 = 2131297415;

    public static int view_7f0900b2 = 2131296434;

    public static int view_7f090173 = 2131296627;

    public static int view_7f0901fc = 2131296764;

    public static int view_7f090288 = 2131296904;

    public static int view_7f090335 = 2131297077;

    public static int view_7f090382 = 2131297154;

    public static int view_7f090420 = 2131297312;

    public static int view_7f090489 = 2131297417;

    public static int view_7f0900b3 = 2131296435;

    public static int view_7f090174 = 2131296628;

    public static int view_7f0901fd = 2131296765;

    public static int view_7f090291 = 2131296913;

    public static int view_7f090336 = 2131297078;

    public static int view_7f090384 = 2131297156;

    public static int view_7f090423 = 2131297315;

    public static int view_7f09048a = 2131297418;

    public static int view_7f0900b5 = 2131296437;

    public static int view_7f090175 = 2131296629;

    public static int view_7f0901fe = 2131296766;

    public static int view_7f090292 = 2131296914;

    public static int view_7f090337 = 2131297079;

    public static int view_7f090385 = 2131297157;

    public static int view_7f09042b = 2131297323;

    public static int view_7f09048b = 2131297419;

    public static int view_7f0900b6 = 2131296438;

    public static int view_7f090176 = 2131296630;

    public static int view_7f0901ff = 2131296767;

    public static int view_7f090293 = 2131296915;

    public static int view_7f090338 = 2131297080;

    public static int view_7f090386 = 2131297158;

    public static int view_7f09042c = 2131297324;

    public static int view_7f09048c = 2131297420;

    public static int view_7f0900b8 = 2131296440;

    public static int view_7f090177 = 2131296631;

    public static int view_7f090200 = 2131296768;

    public static int view_7f090294 = 2131296916;

    public static int view_7f090339 = 2131297081;

    public static int view_7f090387 = 2131297159;

    public static int view_7f09042e = 2131297326;

    public static int view_7f09048d = 2131297421;

    public static int view_7f0900ba = 2131296442;

    public static int view_7f090179 = 2131296633;

    public static int view_7f090201 = 2131296769;

    public static int view_7f090295 = 2131296917;

    public static int view_7f09033a = 2131297082;

    public static int view_7f09038a = 2131297162;

    public static int view_7f09042f = 2131297327;

    public static int view_7f09048e = 2131297422;

    public static int view_7f0900c3 = 2131296451;

    public static int view_7f09017c = 2131296636;

    public static int view_7f090204 = 2131296772;

    public static int view_7f090296 = 2131296918;

    public static int view_7f09033c = 2131297084;

    public static int view_7f09038b = 2131297163;

    public static int view_7f090430 = 2131297328;

    public static int view_7f09048f = 2131297423;

    public static int view_7f0900c4 = 2131296452;

    public static int view_7f09017d = 2131296637;

    public static int view_7f090205 = 2131296773;

    public static int view_7f090297 = 2131296919;

    public static int view_7f09033d = 2131297085;

    public static int view_7f090392 = 2131297170;

    public static int view_7f090435 = 2131297333;

    public static int view_7f090490 = 2131297424;

    public static int view_7f0900c6 = 2131296454;

    public static int view_7f09017f = 2131296639;

    public static int view_7f090206 = 2131296774;

    public static int view_7f09029a = 2131296922;

    public static int view_7f09033e = 2131297086;

    public static int view_7f090399 = 2131297177;

    public static int view_7f090436 = 2131297334;

    public static int view_7f090491 = 2131297425;

    public static int view_7f0900c8 = 2131296456;

    public static int view_7f090180 = 2131296640;

    public static int view_7f09020a = 2131296778;

    public static int view_7f09029b = 2131296923;

    public static int view_7f09033f = 2131297087;

    public static int view_7f09039b = 2131297179;

    public static int view_7f090438 = 2131297336;

    public static int view_7f090492 = 2131297426;

    public static int view_7f0900cb = 2131296459;

    public static int view_7f090181 = 2131296641;

    public static int view_7f090212 = 2131296786;

    public static int view_7f0902a0 = 2131296928;

    public static int view_7f090340 = 2131297088;

    public static int view_7f09039c = 2131297180;

    public static int view_7f090440 = 2131297344;

    public static int view_7f090493 = 2131297427;

    /**
     * This entry, 2131296264, is lower than every literal above it, another sign that position in
     * the list says nothing about size.
     */
    public static int view_7f090008 = 2131296264;

    public static int view_7f0900d1 = 2131296465;

    public static int view_7f090182 = 2131296642;

    public static int view_7f090214 = 2131296788;

    public static int view_7f0902b9 = 2131296953;

    public static int view_7f090341 = 2131297089;

    public static int view_7f0903a7 = 2131297191;

    public static int view_7f090441 = 2131297345;

    public static int view_7f090494 = 2131297428;

    public static int view_7f09000b = 2131296267;

    public static int view_7f0900d2 = 2131296466;

    public static int view_7f090183 = 2131296643;

    public static int view_7f090215 = 2131296789;

    public static int view_7f0902c8 = 2131296968;

    public static int view_7f090342 = 2131297090;

    public static int view_7f0903a8 = 2131297192;

    public static int view_7f090442 = 2131297346;

    public static int view_7f090495 = 2131297429;

    public static int view_7f09000e = 2131296270;

    public static int view_7f0900d4 = 2131296468;

    public static int view_7f090184 = 2131296644;

    public static int view_7f090216 = 2131296790;

    public static int view_7f0902c9 = 2131296969;

    public static int view_7f090343 = 2131297091;

    public static int view_7f0903a9 = 2131297193;

    public static int view_7f090443 = 2131297347;

    public static int view_7f090496 = 2131297430;

    public static int view_7f090011 = 2131296273;

    public static int view_7f0900da = 2131296474;

    public static int view_7f090186 = 2131296646;

    public static int view_7f090222 = 2131296802;

    public static int view_7f0902ca = 2131296970;

    public static int view_7f090344 = 2131297092;

    public static int view_7f0903aa = 2131297194;

    public static int view_7f090446 = 2131297350;

    public static int view_7f090497 = 2131297431;

    public static int view_7f09001e = 2131296286;

    public static int view_7f0900df = 2131296479;

    public static int view_7f09018d = 2131296653;

    public static int view_7f090223 = 2131296803;

    public static int view_7f0902cb = 2131296971;

    public static int view_7f090345 = 2131297093;

    public static int view_7f0903ab = 2131297195;

    public static int view_7f090447 = 2131297351;

    public static int view_7f090498 = 2131297432;

    public static int view_7f090042 = 2131296322;

    public static int view_7f0900e3 = 2131296483;

    public static int view_7f09018f = 2131296655;

    public static int view_7f090224 = 2131296804;

    public static int view_7f0902cc = 2131296972;

    public static int view_7f09034d = 2131297101;

    public static int view_7f0903ac = 2131297196;

    public static int view_7f090448 = 2131297352;

    /**
     * Java allows two field names to hold the same number, but a repeated field name is a compile
     * error. An entry added under an existing name is rejected at build time rather than silently
     * overwriting the old one.
     */
    public static int view_7f09049f = 2131297439;

    public static int view_7f090058 = 2131296344;

    public static int view_7f0900e7 = 2131296487;

    public static int view_7f090192 = 2131296658;

    public static int view_7f090225 = 2131296805;

    public static int view_7f0902ce = 2131296974;

    public static int view_7f09034e = 2131297102;

    public static int view_7f0903ad = 2131297197;

    public static int view_7f090449 = 2131297353;

    public static int view_7f0904a1 = 2131297441;

    public static int view_7f09005c = 2131296348;

    public static int view_7f0900ee = 2131296494;

    public static int view_7f090193 = 2131296659;

    public static int view_7f090226 = 2131296806;

    public static int view_7f0902d1 = 2131296977;

    public static int view_7f09034f = 2131297103;

    public static int view_7f0903ae = 2131297198;

    public static int view_7f09044a = 2131297354;

    public static int view_7f0904a2 = 2131297442;

    public static int view_7f09005d = 2131296349;

    public static int view_7f0900fd = 2131296509;

    public static int view_7f090195 = 2131296661;

    public static int view_7f090229 = 2131296809;

    public static int view_7f0902d3 = 2131296979;

    public static int view_7f090350 = 2131297104;

    public static int view_7f0903af = 2131297199;

    public static int view_7f09044b = 2131297355;

    public static int view_7f0904a6 = 2131297446;

    public static int view_7f09005e = 2131296350;

    public static int view_7f0900fe = 2131296510;

    public static int view_7f090197 = 2131296663;

    public static int view_7f09022a = 2131296810;

    public static int view_7f0902db = 2131296987;

    public static int view_7f090351 = 2131297105;

    public static int view_7f0903b0 = 2131297200;

    public static int view_7f09044c = 2131297356;

    public static int view_7f0904a8 = 2131297448;

    public static int view_7f090068 = 2131296360;

    public static int view_7f090100 = 2131296512;

    public static int view_7f090198 = 2131296664;

    public static int view_7f09022b = 2131296811;

    public static int view_7f0902dc = 2131296988;

    public static int view_7f090352 = 2131297106;

    public static int view_7f0903b2 = 2131297202;

    public static int view_7f09044d = 2131297357;

    public static int view_7f0904ad = 2131297453;

    public static int view_7f09006f = 2131296367;

    public static int view_7f090103 = 2131296515;

    public static int view_7f090199 = 2131296665;

    public static int view_7f09022d = 2131296813;

    public static int view_7f0902dd = 2131296989;

    public static int view_7f090354 = 2131297108;

    public static int view_7f0903b4 = 2131297204;

    public static int view_7f090450 = 2131297360;

    public static int view_7f0904ae = 2131297454;

    public static int view_7f090072 = 2131296370;

    public static int view_7f09010a = 2131296522;

    public static int view_7f09019a = 2131296666;

    public static int view_7f090232 = 2131296818;

    public static int view_7f0902f2 = 2131297010;

    public static int view_7f090355 = 2131297109;

    public static int view_7f0903b7 = 2131297207;

    public static int view_7f090451 = 2131297361;

    public static int view_7f0904af = 2131297455;

    public static int view_7f090079 = 2131296377;

    public static int view_7f09010b = 2131296523;

    public static int view_7f09019b = 2131296667;

    public static int view_7f09023b = 2131296827;

    public static int view_7f0902f3 = 2131297011;

    public static int view_7f090357 = 2131297111;

    public static int view_7f0903b9 = 2131297209;

    public static int view_7f090452 = 2131297362;

    public static int view_7f0904bb = 2131297467;

    public static int view_7f09007a = 2131296378;

    public static int view_7f09010e = 2131296526;

    public static int view_7f09019f = 2131296671;

    public static int view_7f090242 = 2131296834;

    public static int view_7f0902f4 = 2131297012;

    public static int view_7f09035c = 2131297116;

    public static int view_7f0903bb = 2131297211;

    public static int view_7f090453 = 2131297363;

    public static int view_7f0904c2 = 2131297474;

    public static int view_7f09007d = 2131296381;

    public static int view_7f090118 = 2131296536;

    public static int view_7f0901a4 = 2131296676;

    public static int view_7f090244 = 2131296836;

    public static int view_7f0902fe = 2131297022;

    public static int view_7f09035d = 2131297117;

    public static int view_7f0903bc = 2131297212;

    public static int view_7f090454 = 2131297364;

    public static int view_7f0904c3 = 2131297475;

    public static int view_7f09007f = 2131296383;

    public static int view_7f090119 = 2131296537;

    public static int view_7f0901a5 = 2131296677;

    public static int view_7f090245 = 2131296837;

    public static int view_7f090303 = 2131297027;

    public static int view_7f090360 = 2131297120;

    public static int view_7f0903bd = 2131297213;

    public static int view_7f090458 = 2131297368;

    public static int view_7f0904c4 = 2131297476;

    public static int view_7f090082 = 2131296386;

    public static int view_7f09011a = 2131296538;

    public static int view_7f0901a6 = 2131296678;

    public static int view_7f090247 = 2131296839;

    public static int view_7f09030a = 2131297034;

    public static int view_7f090361 = 2131297121;

    public static int view_7f0903c7 = 2131297223;

    public static int view_7f09045a = 2131297370;

    public static int view_7f0904c5 = 2131297477;

    public static int view_7f090083 = 2131296387;

    public static int view_7f09011b = 2131296539;

    public static int view_7f0901b2 = 2131296690;

    public static int view_7f090248 = 2131296840;

    public static int view_7f09030b = 2131297035;

    public static int view_7f090365 = 2131297125;

    public static int view_7f0903c9 = 2131297225;

    public static int view_7f09045b = 2131297371;

    public static int view_7f0904cb = 2131297483;

    public static int view_7f090084 = 2131296388;

    public static int view_7f09011c = 2131296540;

    public static int view_7f0901b5 = 2131296693;

    public static int view_7f090249 = 2131296841;

    public static int view_7f09030c = 2131297036;

    public static int view_7f090367 = 2131297127;

    public static int view_7f0903cb = 2131297227;

    public static int view_7f09045e = 2131297374;

    public static int view_7f0904d0 = 2131297488;

    public static int view_7f090085 = 2131296389;

    public static int view_7f09011d = 2131296541;

    public static int view_7f0901b6 = 2131296694;

    public static int view_7f09024a = 2131296842;

    public static int view_7f090312 = 2131297042;

    public static int view_7f090368 = 2131297128;

    public static int view_7f0903d4 = 2131297236;

    public static int view_7f09045f = 2131297375;

    public static int view_7f090086 = 2131296390;

    public static int view_7f09011f = 2131296543;

    public static int view_7f0901c0 = 2131296704;

    public static int view_7f09024c = 2131296844;

    public static int view_7f090316 = 2131297046;

    public static int view_7f090369 = 2131297129;

    public static int view_7f0903d8 = 2131297240;

    public static int view_7f090460 = 2131297376;

    public static int view_7f090087 = 2131296391;

    public static int view_7f090128 = 2131296552;

    public static int view_7f0901c4 = 2131296708;

    public static int view_7f09024d = 2131296845;

    public static int view_7f090317 = 2131297047;

    public static int view_7f09036a = 2131297130;

    public static int view_7f0903df = 2131297247;

    public static int view_7f090464 = 2131297380;

    public static int view_7f09008c = 2131296396;

    public static int view_7f09012e = 2131296558;

    public static int view_7f0901c7 = 2131296711;

    public static int view_7f09024e = 2131296846;

    public static int view_7f090318 = 2131297048;

    public static int view_7f09036b = 2131297131;

    public static int view_7f0903ea = 2131297258;

    public static int view_7f09046a = 2131297386;

    public static int view_7f09008d = 2131296397;

    public static int view_7f090138 = 2131296568;

    public static int view_7f0901cf = 2131296719;

    public static int view_7f09024f = 2131296847;

    public static int view_7f090319 = 2131297049;

    public static int view_7f09036c = 2131297132;

    public static int view_7f0903f0 = 2131297264;

    public static int view_7f09046c = 2131297388;

    public static int view_7f09008e = 2131296398;

    public static int view_7f09013d = 2131296573;

    public static int view_7f0901d0 = 2131296720;

    public static int view_7f090250 = 2131296848;

    public static int view_7f09031e = 2131297054;

    public static int view_7f09036d = 2131297133;

    public static int view_7f0903fb = 2131297275;

    public static int view_7f09046d = 2131297389;

    /**
     * From here on, values are read from R.id instead of written as literals. They are assigned in
     * declaration order during static initialization, so they follow whatever IDs the build
     * generates for these names. A name missing from R.id stops this class from compiling.
     */
    public static int toolbar = R.id.toolbar;

    public static int webView = R.id.webView;

    /**
     * These four social entries are separate R.id names, so each one has to exist in R.id for the
     * class to compile.
     */
    public static int facebook_layout = R.id.facebook_layout;

    public static int twitter_layout = R.id.twitter_layout;

    public static int instagram_layout = R.id.instagram_layout;

    public static int tumblr_layout = R.id.tumblr_layout;

    public static int bannerContainer = R.id.bannerContainer;

    public static int nameText = R.id.nameText;

    public static int photo = R.id.photo;

    public static int headerImage = R.id.headerImage;

    /**
     * previousButton and nextButton are two distinct R.id names, so each is assigned from its own
     * generated number.
     */
    public static int previousButton = R.id.previousButton;

    public static int nextButton = R.id.nextButton;

    public static int detailList = R.id.detailList;

    public static int fastScroller = R.id.fastScroller;

    public static int horizontalScroll = R.id.horizontalScroll;

    public static int imageContainer = R.id.imageContainer;

    /**
     * The last assignment in static initialization. Once it runs, every field in the class holds
     * its starting value.
     */
    public static int pager = R.id.pager;
}
