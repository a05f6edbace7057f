package resources;

import com.seltavik.ld.dict.physics.R;

/** Holder for drawable identifiers, each the generated R id. */
public abstract class DrawableIds
{
}
