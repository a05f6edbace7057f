/*
 * Lets other code refer to drawables through static fields instead of naming R. The fields are
 * public and not final, so any code can reassign one, and every later read sees the new id.
 */
package resources;

import com.seltavik.ld.dict.physics.R;

/** Holder for drawable identifiers, each the generated R id. */
public abstract class DrawableIds
{
    public static int previousButton = R.drawable.nobel_previous;

    public static int previousButtonDisabled = R.drawable.nobel_previous_disabled;

    public static int nextButton = R.drawable.nobel_next;

    public static int nextButtonDisabled = R.drawable.nobel_next_disabled;

    public static int defaultPersonImage = R.drawable.default_person;

    public static int searchIcon = R.drawable.search_icon;

    public static int timelineDot = R.drawable.timeline_dot;

    public static int timelineDotSelected = R.drawable.timeline_dot_selected;

    public static int timelinePlaceholder = R.drawable.timeline_placeholder;
}
