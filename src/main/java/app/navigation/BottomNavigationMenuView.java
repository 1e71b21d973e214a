/*
 * Lays out menu item children in one row. onMeasure works out each child's width into childWidths,
 * measures every visible child at exactly that width, and reports the sum as its own width.
 * onLayout then places them in order from the left, or from the right in a right-to-left layout.
 * In shifting mode, when setItemHorizontalTranslationEnabled was given true, the selected item
 * gets a wider slot; otherwise all items share the width equally. Pixels left over from integer
 * division go one per visible child, in child order.
 */
package app.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldalia.hydro.R;

import j.o_2;

import j0.c1_2;
import j0.l0_2;

import java.util.WeakHashMap;

import z4.e_2;

public final class BottomNavigationMenuView extends e_2 {

    /**
     * Pixel bounds from dimension resources; the plain pair limits unselected items in shifting
     * mode.
     */
    public final int itemMaxWidth;
    public final int itemMinWidth;
    /**
     * In shifting mode these bound the selected item; otherwise activeItemMaxWidth caps every
     * item.
     */
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    /**
     * One width per child, indexed like getChildAt, with room for five children.
     */
    public final int[] childWidths;
    /**
     * False until set, so measuring uses equal widths by default.
     */
    public boolean itemHorizontalTranslationEnabled;

    public BottomNavigationMenuView(Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the row in a FrameLayout parent, because the row's width is only the sum of its
        // children.
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        Resources res = getResources();
        itemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        itemMinWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeItemMaxWidth =
            res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        activeItemMinWidth =
            res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        childWidths = new int[5];
    }

    @Override
    public void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int used = 0;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            // Gone children take no space and do not advance the running offset.
            if (child.getVisibility() == GONE) {
                continue;
            }
            WeakHashMap viewCompatMap = c1_2.a;
            // 1 is the right-to-left layout direction
            if (l0_2.d(this) == 1) {
                // With width 400 and children 100 wide, the first spans 300 to 400 and the second
                // 200 to 300.
                child.layout(width - used - child.getMeasuredWidth(), 0, width - used, height);
                used += child.getMeasuredWidth();
            } else {
                // From the left instead: the first child spans 0 to 100 and the second 100 to 200.
                child.layout(used, 0, used + child.getMeasuredWidth(), height);
                used += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final o_2 menu = getMenu();
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int visibleCount = menu.l().size();
        final int totalCount = getChildCount();
        // Every child is measured at the parent's full height exactly.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY);
        // -1: automatic, shifting with more than three items; 0: shifting
        final int labelVisibilityMode = getLabelVisibilityMode();
        // In automatic mode, four items shift and three do not.
        final boolean isShifting = labelVisibilityMode == -1
            ? visibleCount > 3 : labelVisibilityMode == 0;
        if (isShifting
            && itemHorizontalTranslationEnabled) {
            // Expects the selected position to be a valid child index.
            View activeChild = getChildAt(getSelectedItemPosition());
            int activeItemWidth = activeItemMinWidth;
            if (activeChild.getVisibility() != View.GONE) {
                // Do an initial measurement pass for the selected child to ensure it is at
                // least activeItemMinWidth or activeItemMaxWidth wide.
                activeChild.measure(
                    View.MeasureSpec.makeMeasureSpec(activeItemMaxWidth, View.MeasureSpec.AT_MOST),
                    heightSpec);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }
            int inactiveCount = activeChild.getVisibility() != View.GONE
                ? visibleCount - 1 : visibleCount;
            // Worked example: width 400, four items, itemMinWidth 56, activeItemMaxWidth 168 and
            // selected child measured at 120. Then inactiveCount is 3, activeMaxAvailable is 232
            // and activeWidth is 120. With itemMaxWidth 96, inactiveItemWidth is min(280 / 3, 96)
            // = 93, leaving extra 1.
            int activeMaxAvailable = width - inactiveCount * itemMinWidth;
            int activeWidth = Math.min(activeMaxAvailable, Math.min(activeItemWidth, activeItemMaxWidth));
            int inactiveMaxAvailable = width - activeWidth;
            int inactiveItemWidth =
                Math.min(inactiveMaxAvailable / (inactiveCount == 0 ? 1 : inactiveCount),
                    itemMaxWidth);
            int extra = inactiveMaxAvailable - inactiveCount * inactiveItemWidth;
            // Leftover pixels go to the first visible children in order, whether selected or not;
            // in the example the first child gains one, for a total of 400.
            for (int i = 0; i < totalCount; i++) {
                if (getChildAt(i).getVisibility() == View.GONE) {
                    childWidths[i] = 0;
                    continue;
                }
                if (i == getSelectedItemPosition()) {
                    childWidths[i] = activeWidth;
                    if (extra > 0) {
                        childWidths[i]++;
                        extra--;
                    }
                } else {
                    childWidths[i] = inactiveItemWidth;
                    if (extra > 0) {
                        childWidths[i]++;
                        extra--;
                    }
                }
            }
        } else {
            // Dividing by at least 1 avoids dividing by zero when no item is counted. For width
            // 400 and three items, each gets 133, and the extra 1 makes widths 134, 133 and 133.
            int maxAvailable = width / (visibleCount == 0 ? 1 : visibleCount);
            int childWidth = Math.min(maxAvailable, activeItemMaxWidth);
            // When the cap applies, extra can exceed the child count: width 600 with cap 168
            // leaves 96, but each child gains only one pixel, so the row is 507 wide.
            int extra = width - childWidth * visibleCount;
            for (int i = 0; i < totalCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    childWidths[i] = childWidth;
                    if (extra > 0) {
                        childWidths[i]++;
                        extra--;
                    }
                } else {
                    childWidths[i] = 0;
                }
            }
        }
        int totalWidth = 0;
        for (int i = 0; i < totalCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.measure(
                View.MeasureSpec.makeMeasureSpec(childWidths[i], View.MeasureSpec.EXACTLY),
                heightSpec);
            // The measured width is written back into the child's layout params.
            child.getLayoutParams().width = child.getMeasuredWidth();
            totalWidth += child.getMeasuredWidth();
        }
        // The reported width is the children's total, not the offered width; the height is the
        // offered size.
        setMeasuredDimension(
            resolveSizeAndState(
                totalWidth, View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY),
                0),
            resolveSizeAndState(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec, 0));
    }

    /**
     * Set whether shifting labels are enabled
     */
    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }
}
