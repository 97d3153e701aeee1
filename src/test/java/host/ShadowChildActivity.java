/*
 * Shadows Activity so that getParent falls back to the real object's mParent field when
 * Robolectric's shadow returns null, letting child activities started through LocalActivityManager
 * find their parent.
 */
package host;
import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {
  @RealObject Activity real;
  @Implementation protected Activity getParent() {
    Activity p = super.getParent();
    return p != null ? p : (Activity) ReflectionHelpers.getField(real, "mParent");
  }
}
