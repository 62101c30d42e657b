/*
 * Runs one pull-to-refresh cycle for a scroll view. The background step posts the callback that
 * matches the current pull mode to the main thread. After a one-second wait, onPostExecute ends
 * the refresh. A null listener leaves only the indicator closing.
 */
package com.zenrenia.wankai.interfaces;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class GetPulltoScrollRefreshDataTask extends AsyncTask<Void, Void, String[]> {
	public PullToRefreshScrollView pullToRefreshScrollView;
	public PullToRefreshBase.Mode pullDownRefreshMode;
	public PullToRefreshBase.Mode pullUpRefreshMode;
	public OnPulltoRefreshListener mListener;

	public GetPulltoScrollRefreshDataTask(PullToRefreshScrollView pullToRefreshScrollView,  PullToRefreshBase.Mode pullDownRefreshMode,PullToRefreshBase.Mode pullUpRefreshMode){
		this.pullToRefreshScrollView =pullToRefreshScrollView;
		this.pullDownRefreshMode=pullDownRefreshMode;
		this.pullUpRefreshMode=pullUpRefreshMode;
    }
	@Override
	protected String[] doInBackground(Void... params) {
		try {

			// The listener runs on the main thread, after the caller has handed it on; a mode
			// matching neither calls nothing.
			pullToRefreshScrollView.post(new Runnable(){
				@Override
				public void run() {
			// Down mode calls onPullDownRefresh and up mode calls onPullToRefresh; if both modes
			// are equal, only the first branch ever runs.
			if(pullToRefreshScrollView.getCurrentMode() == pullDownRefreshMode){
				if (mListener != null) {
					mListener.onPullDownRefresh();
				}
			}else if(pullToRefreshScrollView.getCurrentMode() == pullUpRefreshMode){
				if (mListener != null) {
					mListener.onPullToRefresh();
				}
			}
				}
			});
			// Nothing awaits the posted callback, so this fixed one-second sleep alone decides
			// when onRefreshComplete fires.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		// This runs on the main thread after doInBackground returns, even if the sleep was
		// interrupted.
		pullToRefreshScrollView.onRefreshComplete();
		super.onPostExecute(result);
	}

	public void setOnPulltoRefreshListener(OnPulltoRefreshListener listener) {
		this.mListener = listener;
	}
}
