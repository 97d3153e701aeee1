package host;
import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
/** Lets TabHost run its own code, so tab content activities start through LocalActivityManager. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
