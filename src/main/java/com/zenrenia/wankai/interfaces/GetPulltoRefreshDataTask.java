/*
 * Runs one pull-to-refresh cycle for a list view. The background step posts the listener callback
 * that matches the view's current pull mode to the main thread and waits a second. onPostExecute
 * then closes the refresh indicator. The runnable reads mListener only when it runs, so the
 * listener should be set before execute; if it is null, only the indicator closes.
 */
package com.zenrenia.wankai.interfaces;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GetPulltoRefreshDataTask extends AsyncTask<Void, Void, String[]> {
	public PullToRefreshListView pullToRefreshListView;
	public PullToRefreshBase.Mode pullDownRefreshMode;
	public PullToRefreshBase.Mode pullUpRefreshMode;
	public OnPulltoRefreshListener mListener;

	public GetPulltoRefreshDataTask(PullToRefreshListView pullToRefreshListView,  PullToRefreshBase.Mode pullDownRefreshMode,PullToRefreshBase.Mode pullUpRefreshMode){
		this.pullToRefreshListView=pullToRefreshListView;
		this.pullDownRefreshMode=pullDownRefreshMode;
		this.pullUpRefreshMode=pullUpRefreshMode;
    }
	@Override
	protected String[] doInBackground(Void... params) {
		try {
			// The listener runs on the main thread (it clears the shown list) and is not awaited,
			// so the one-second sleep alone decides when onRefreshComplete fires.
			pullToRefreshListView.post(new Runnable(){
				@Override
				public void run() {
					// If both modes passed in are equal, this first branch always wins and
					// onPullToRefresh is never reached.
					if(pullToRefreshListView.getCurrentMode() == pullDownRefreshMode){
						if (mListener != null) {
							mListener.onPullDownRefresh();
						}
					}else if(pullToRefreshListView.getCurrentMode() == pullUpRefreshMode){
						if (mListener != null) {
							mListener.onPullToRefresh();
						}
					}
				}
			});
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The result stays null and is never read.
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		pullToRefreshListView.onRefreshComplete();
		super.onPostExecute(result);
	}

	public void setOnPulltoRefreshListener(OnPulltoRefreshListener listener) {
		this.mListener = listener;
	}
}
