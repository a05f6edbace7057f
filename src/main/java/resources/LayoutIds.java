/*
 * Gives layout ids through static fields read in place of R.layout. Being public and not final, a
 * field can be reassigned at run time, and later reads use the new id.
 */
package resources;

import com.seltavik.ld.dict.physics.R;

/** Holder for layout identifiers, each the generated R id. */
public abstract class LayoutIds
{
    public static int activitySplash = R.layout.activity_splash;

    public static int activityNewsDetail = R.layout.activity_news_detail;

    public static int activityMoreGame = R.layout.activity_more_game;

    public static int activityMillingSpeedCal = R.layout.activity_milling_speed_cal;
    public static int activityNobelPrizeDetail = R.layout.activity_nobel_prize_detail;

    public static int activityNobelPrizeList = R.layout.activity_nobel_prize_list;

    public static int activityImage = R.layout.activity_image;
}
