package com.alrilio.lib.reqdata;

public class AsyncHttpRecRequest {
	public interface AsyncHttpRecTaskListener {
		void onRequestDidFinishLoad(String result);
	}

	public AsyncHttpRecRequest(RecRequestItem item) {
	}

	public void setAsyncHttpRecTaskListener(AsyncHttpRecTaskListener listener) {
	}

	public void execute() {
	}
}
