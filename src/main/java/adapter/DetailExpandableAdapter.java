/*
 * Shows two parallel lists as an expandable list: group i shows titles.get(i), and its single
 * child shows descriptions.get(i). Both kinds of row are plain text views made from platform
 * layouts by the shared text helper, which reuses a recycled view when one is passed in. The lists
 * are kept as given, not copied.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/** Sections of a detail page: each title a group whose one child is its description. */
public class DetailExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Read with the same group position as titles, so it must hold at least as many entries; any
     * extra entries are never shown.
     */
    private final List<String> titles;
    private final List<String> descriptions;

    public DetailExpandableAdapter(Context context, List<String> titles, List<String> descriptions) {
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, so childPosition is always 0 wherever it is passed
        // in.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return descriptions.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0, since each group has exactly one child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_expandable_list_item_1, titles.get(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_list_item_1, descriptions.get(groupPosition), convertView, parent);
    }

    private View text(int layout, String text, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so it must come from the same layout; both platform
        // layouts keep their text in android.R.id.text1, so the one lookup below serves groups and
        // children alike.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Descriptions cannot be selected or clicked as list items.
        return false;
    }
}
