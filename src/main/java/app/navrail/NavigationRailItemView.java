/*
 * A Material navigation bar item set up for a rail: it supplies the rail's item layout and icon
 * margin, and grows its height when the parent places no height limit.
 */
package app.navrail;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationRailItemView extends NavigationBarItemView {
    @Override // com.google.android.material.navigation.NavigationBarItemView
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override // com.google.android.material.navigation.NavigationBarItemView
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Mode 0 is UNSPECIFIED; the height is then raised to at least the spec size, so a
        // measured 56 against a size of 80 becomes 80.
        if (View.MeasureSpec.getMode(i2) == 0) {
            int size = View.MeasureSpec.getSize(i2);
            setMeasuredDimension(getMeasuredWidthAndState(), Math.max(getMeasuredHeight(), size));
        }
    }

    public NavigationRailItemView(Context context) {
        super(context);
    }
}
