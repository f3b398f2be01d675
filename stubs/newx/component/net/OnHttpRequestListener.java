// Stand-in replacement of the newx framework, written from the app's calls.
package newx.component.net;

public interface OnHttpRequestListener {

	/** A 2xx answer. */
	void onRequestFinish(Result result);

	/** A status of 400 or more, or no answer at all. */
	void onNoResponse(Result result);
}
