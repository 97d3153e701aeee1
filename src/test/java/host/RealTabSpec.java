/*
 * Empty Robolectric shadow of TabHost.TabSpec, so its real code runs unchanged.
 */
package host;
import android.widget.TabHost;
import org.robolectric.annotation.Implements;
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
