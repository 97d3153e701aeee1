/*
 * Shadows a sandbox authority class outside the Android SDK, so every intent is reported as not
 * being an SDK sandbox activity intent.
 */
package host;
import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandbox {
  @Implementation protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) { return false; }
}
