package unnamed;

import android.app.Activity;

/** The base of the splash, ad and permission screens. */
public class BaseActivity extends Activity {
}
