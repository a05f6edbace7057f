package resources;

import com.seltavik.ld.dict.physics.R;

/** Holder for drawable identifiers, each the generated R id. */
public abstract class DrawableIds
{

    public static int timelineDot = R.drawable.timeline_dot;

    public static int timelineDotSelected = R.drawable.timeline_dot_selected;

    public static int timelinePlaceholder = R.drawable.timeline_placeholder;
}
