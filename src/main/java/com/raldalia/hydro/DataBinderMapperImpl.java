/*
 * Maps layout resource ids and root view tags to generated binding classes for five layouts. A
 * layout id first becomes a local id from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag must then equal that layout's "layout/<name>_0" string before the matching binding is
 * built around the view. getLayoutId runs the other way, from tag to layout id.
 * collectDependencies adds the library's base-adapters mapper next to this one.
 */
package com.raldalia.hydro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AddBrewBinding;
import app.binding.BrewDetailBinding;
import app.binding.MidaTiaBinding;
import app.binding.HistoryBottomSheetBinding;
import app.binding.HydroDetailFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
     * getDataBinder treats 0 as "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYARCHIVEBREWTRACKER = 1;
    private static final int LAYOUT_ACTIVITYBREWLIST = 2;
    private static final int LAYOUT_ACTIVITYBREWTRACKER = 3;
    private static final int LAYOUT_BOTTOMSHEETADDVIEWPAGERADAPTER = 4;
    private static final int LAYOUT_DIALOGMANAGEFLOATY = 5;
    /**
     * The initial capacity of 5 matches the five entries put below; SparseIntArray grows if more
     * are added.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive_brew_tracker, LAYOUT_ACTIVITYARCHIVEBREWTRACKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brew_list, LAYOUT_ACTIVITYBREWLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brew_tracker, LAYOUT_ACTIVITYBREWTRACKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_add_viewpager_adapter, LAYOUT_BOTTOMSHEETADDVIEWPAGERADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_manage_floaty, LAYOUT_DIALOGMANAGEFLOATY);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_brew_list looks up to 2, the tag must equal
        // "layout/activity_brew_list_0", and a MidaTiaBinding wraps the view. A layout id missing
        // from the table gives 0 and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root view of a known layout that has no tag cannot be matched to a variant, so
            // this throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string. Any other tag, for example one from a
            // different layout, throws IllegalArgumentException that names the received tag.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYARCHIVEBREWTRACKER: {
                    if ("layout/activity_archive_brew_tracker_0".equals(tag)) {
                        return new BrewDetailBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_archive_brew_tracker is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBREWLIST: {
                    if ("layout/activity_brew_list_0".equals(tag)) {
                        return new MidaTiaBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_brew_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBREWTRACKER: {
                    if ("layout/activity_brew_tracker_0".equals(tag)) {
                        return new HydroDetailFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_brew_tracker is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETADDVIEWPAGERADAPTER: {
                    if ("layout/bottomsheet_add_viewpager_adapter_0".equals(tag)) {
                        return new AddBrewBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_add_viewpager_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMANAGEFLOATY: {
                    if ("layout/dialog_manage_floaty_0".equals(tag)) {
                        return new HistoryBottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_manage_floaty is invalid. Received: " + tag);
                }
            }
        }
        // Null means the layout id is not one of this mapper's five layouts.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] is only read when it exists.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and a missing tag on a known layout throws
            // just as in the single-view overload.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** The layout id for a root tag such as "layout/activity_brew_list_0", or 0. */
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same answer as an unknown tag in the default branch.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_archive_brew_tracker_0": return R.layout.activity_archive_brew_tracker;
            case "layout/activity_brew_list_0": return R.layout.activity_brew_list;
            case "layout/activity_brew_tracker_0": return R.layout.activity_brew_tracker;
            case "layout/bottomsheet_add_viewpager_adapter_0": return R.layout.bottomsheet_add_viewpager_adapter;
            case "layout/dialog_manage_floaty_0": return R.layout.dialog_manage_floaty;
            default: return 0;
        }
    }

    /** Only the catch-all id 0 has a name here; the bindings notify their view model by number. */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
