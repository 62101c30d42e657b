// Stand-in for DropDownMenu (com.yyydjk.library), which no registry serves: a row of tabs over the
// content view; clicking a tab opens its pop-up view over the content (clicking it again, or the dim
// area below the pop-up, closes it).
package com.yyydjk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int TAB_COLOR = 0xFF333333;
    private static final int TAB_OPEN_COLOR = 0xFF1E88E5;

    private final LinearLayout mTabs;
    private final FrameLayout mContainer;
    private final View mMask;
    private final FrameLayout mPopups;
    private int mCurrentTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabs = new LinearLayout(context);
        mTabs.setBackgroundColor(0xFFFFFFFF);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mMask = new View(context);
        mMask.setBackgroundColor(0x88888888);
        mMask.setVisibility(GONE);
        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mPopups = new FrameLayout(context);
        mPopups.setBackgroundColor(0xFFFFFFFF);
        mPopups.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        for (int i = 0; i < tabTexts.size(); i++) {
            final int tab = i;
            TextView tv = new TextView(getContext());
            tv.setText(tabTexts.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(TAB_COLOR);
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab == tab) {
                        closeMenu();
                    } else {
                        openMenu(tab);
                    }
                }
            });
            mTabs.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            popupViews.get(i).setVisibility(GONE);
            mPopups.addView(popupViews.get(i), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mContainer.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContainer.addView(mMask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContainer.addView(mPopups, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void openMenu(int tab) {
        closeMenu();
        mCurrentTab = tab;
        ((TextView) mTabs.getChildAt(tab)).setTextColor(TAB_OPEN_COLOR);
        mPopups.getChildAt(tab).setVisibility(VISIBLE);
        mPopups.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        if (mCurrentTab != -1) {
            ((TextView) mTabs.getChildAt(mCurrentTab)).setText(text);
        }
    }

    public void closeMenu() {
        if (mCurrentTab != -1) {
            ((TextView) mTabs.getChildAt(mCurrentTab)).setTextColor(TAB_COLOR);
            mPopups.getChildAt(mCurrentTab).setVisibility(GONE);
            mPopups.setVisibility(GONE);
            mMask.setVisibility(GONE);
            mCurrentTab = -1;
        }
    }
}
