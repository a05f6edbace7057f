/*
 * Holds a colour resource id, not a colour; look the colour up through a Context.
 */
package app.resources;

import com.seltavik.ld.dict.physics.R;

/** Holder for colour identifiers, each the generated R id. */
public abstract class AppColors
{

    public static int timelineText = R.color.timelineText;
}
