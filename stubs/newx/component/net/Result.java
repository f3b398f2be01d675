// Stand-in replacement of the newx framework, written from the app's calls.
package newx.component.net;

/**
 * The answer to one request: data is the body parsed into the asked type, null when the body is
 * empty or does not parse; responseCode is 0 when no answer came.
 */
public class Result {
	public String tag;
	public int responseCode;
	public String json;
	public Object data;
}
