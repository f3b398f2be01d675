// Stand-in replacement of the newx framework, written from the app's calls.
package newx.app;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A screen that pages rows into an XListView; gives its subclasses the ReqObj type.
 */
public interface ListHost {

	/** The request for one page: the type is a Class or a TypeToken's Type. */
	class ReqObj {
		public final String url;
		public final String method;
		public final Map<String, Object> params;
		public final Type type;

		public ReqObj(String url, String method, Map<String, Object> params, Type type) {
			this.url = url;
			this.method = method;
			this.params = params;
			this.type = type;
		}
	}
}
