// Stand-in replacement of the newx framework, written from the app's calls.
package newx.app;

import android.support.v4.app.FragmentActivity;

/**
 * The base of every screen.
 */
public class BaseActivity extends FragmentActivity {
}
