// Stand-in for the third-party FloatingActionMenu control, which no registry here serves: a row
// whose FloatingActionButton children are the menu items, in their order.
package com.novaapps.floatingactionmenu;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(FloatingActionMenu fam, int index, FloatingActionButton menuItem);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size of the menu as a multiple of a button's; this row has no use for it.
     */
    public void setMultipleOfFB(float multipleOfFB) {
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMenuItemClick(FloatingActionMenu.this, index, (FloatingActionButton) view);
                }
            });
        }
    }
}
