// Stand-in for PullToRefreshBase of the PullToRefresh library (com.handmark.pulltorefresh.library),
// which no registry serves. A vertical layout: a "refreshing" bar, the wrapped view, a "loading" bar.
// A pull is a downward drag while the wrapped view is at its start, an upward drag while it is at its
// end, or a call to pull(Mode); it sets the current mode, shows the bar and calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows only a fixed text bar above or below the wrapped view while refreshing. Unlike the
 * library's PullToRefreshBase, no pull header with its labels and arrow follows the finger, and
 * nothing scrolls or animates. Mode, the listeners and the refresh calls keep the library's names.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Unlike the library's Mode, there is no DISABLED or MANUAL_REFRESH_ONLY, so pulls can't be
     * turned off through setMode.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean permits(Mode from) {
            return this == BOTH || this == from;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = indicator(context, "正在刷新...");
        mFooter = indicator(context, "正在加载...");
        mRefreshableView = createRefreshableView(context);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView indicator(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        tv.setTextColor(0xFF333333);
        tv.setBackgroundColor(0xFFEEEEEE);
        tv.setVisibility(GONE);
        return tv;
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
        if (!mode.permits(mCurrentMode)) {
            mCurrentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        }
    }

    public Mode getCurrentMode() {
        return mCurrentMode;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
        mListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
    }

    /** The user's pull from the start (PULL_FROM_START) or end; false when the mode or a running refresh forbids it. */
    public boolean pull(Mode from) {
        if (mRefreshing || from == Mode.BOTH || !mMode.permits(from)) {
            return false;
        }
        startRefresh(from);
        return true;
    }

    /** Starts a refresh from the start, as a pull-down would. */
    public void setRefreshing() {
        if (!mRefreshing) {
            startRefresh(Mode.PULL_FROM_START);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void startRefresh(Mode from) {
        mCurrentMode = from;
        mRefreshing = true;
        (from == Mode.PULL_FROM_START ? mHeader : mFooter).setVisibility(VISIBLE);
        if (mListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                mListener2.onPullDownToRefresh(this);
            } else {
                mListener2.onPullUpToRefresh(this);
            }
        } else if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean atStart = !mRefreshableView.canScrollVertically(-1);
        boolean atEnd = !mRefreshableView.canScrollVertically(1);
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            // The library moves the content with the finger and refreshes on release only when the
            // drag passed the header's height. Here nothing moves during the drag, and a release
            // at least three touch slops from the press starts the refresh.
            int distance = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
            if (dy > distance && atStart) {
                pull(Mode.PULL_FROM_START);
            } else if (-dy > distance && atEnd) {
                pull(Mode.PULL_FROM_END);
            }
        }
        return handled;
    }
}
