/*
 * Routes link clicks from a push message's web page. Depending on the message's openExternally
 * flag and the URL's prefix or suffix, it starts another activity through an Intent, reloads the
 * URL in the same WebView, or leaves the URL to the WebView's default handling. Most branches that
 * act report the click with code 1016 under the message's id, together with a formatted string
 * that carries the URL. Every action, MIME type, prefix, suffix and extra key it matches or sets
 * comes from the STRINGS table, which the static initializer fills once. The page lifecycle
 * callbacks only delegate to WebViewClient.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jpush.android.PushConstants;
import cn.jpush.android.c.PushMessage;
import cn.jpush.android.d.Logger;
import cn.jpush.android.service.ServiceReporter;

public final class LinkWebViewClient
extends WebViewClient
{
    /**
     * Holds 22 entries, built once in the static initializer; shouldOverrideUrlLoading uses them
     * as Intent actions, MIME types, URL prefixes and suffixes, and extra keys.
     */
    private static final String[] STRINGS;
    /**
     * Supplies the openExternally flag that picks the first branch and the messageId used in every
     * report.
     */
    private final PushMessage message;

    public LinkWebViewClient(PushMessage paramPushMessage)
    {
        message = paramPushMessage;
    }

    public final void onLoadResource(WebView paramWebView, String paramString)
    {
        super.onLoadResource(paramWebView, paramString);
    }

    public final void onPageFinished(WebView paramWebView, String paramString)
    {
        super.onPageFinished(paramWebView, paramString);
    }

    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    /**
     * Returns true whenever it consumes the URL, including after any exception, and false only
     * when no branch matches, so that the WebView loads the URL itself. The openExternally check
     * comes first, so an external message skips every suffix and prefix rule.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
          Context context = view.getContext();
          new StringBuilder(STRINGS[1]).append(url).toString();
          Logger.verbose();
          try {
            // The report text is built before branching, so each reporting branch sends the same
            // text with the URL substituted into format STRINGS[0].
            String report = String.format(STRINGS[0], new Object[] { 
              url });
            Intent intent=null;
            if (message.openExternally) {
            	  intent=new Intent(STRINGS[9], Uri.parse(url));
                context.startActivity(intent);
                ServiceReporter.reportWithData(message.messageId, 1016, report, PushConstants.REPORT_SOURCE);
                return true;
            }
            // A URL with suffix STRINGS[16] is viewed with the explicit MIME type STRINGS[14] and
            // is not reported.
            if (url.endsWith(STRINGS[16])) {
            	intent=new Intent(STRINGS[9]);
              intent.setDataAndType(Uri.parse(url), STRINGS[14]);
              view.getContext().startActivity(intent);
              return true;
            } 
            // Both suffixes share MIME type STRINGS[5], and neither branch reports.
            if ((url.endsWith(STRINGS[13])) || (url.endsWith(STRINGS[10]))) {
            	intent=new Intent(STRINGS[9]);
              intent.setDataAndType(Uri.parse(url), STRINGS[5]);
              view.getContext().startActivity(intent);
              return true;
            } 
            // Returning true stops the default load, so the explicit loadUrl is the only load of
            // this URL in the same view.
            if (url.startsWith(STRINGS[7])) {
              view.loadUrl(url);
              ServiceReporter.reportWithData(message.messageId, 1016, report, PushConstants.REPORT_SOURCE);
              return true;
            } 
            // Splits the URL into head and tail, and may build an Intent with action STRINGS[6]
            // and three extras from the pieces.
            if ((url != null) && (url.startsWith(STRINGS[2]))) {
              if ((url.lastIndexOf(STRINGS[15]) < 0) && (!url.startsWith(STRINGS[2]))) {
                if (url.indexOf("") > 0)
                  url = url + STRINGS[17];
                else
                  url = url + STRINGS[4];
                url.lastIndexOf(STRINGS[15]);
              }
              int i = url.indexOf("");
              String head = url.substring(0, i);
              String tail = url.substring(i);
              new StringBuilder(STRINGS[21]).append(head).toString();
              Logger.debug();
              new StringBuilder(STRINGS[19]).append(tail).toString();
              Logger.debug();
              if (head.startsWith(STRINGS[2])) {
                String[] parts = head.split("");
                if ((parts != null) && (parts.length == 2)) {
                  // middle starts 6 characters after the first STRINGS[18] and ends at
                  // STRINGS[20]; rest starts 9 characters after STRINGS[20]. If a marker is
                  // absent, indexOf gives -1 and substring can throw, which the catch turns into a
                  // consumed URL.
                  String middle = tail.substring(tail.indexOf(STRINGS[18]) + 6, tail.indexOf(STRINGS[20]));
                  String rest = tail.substring(tail.indexOf(STRINGS[20]) + 9);
                  // The extra under STRINGS[3] is given as a one-element array holding the second
                  // piece of head.
                  String [] targets = {parts[1] };
                  intent = new Intent(STRINGS[6]);
                  intent.setType(STRINGS[12]);
                  intent.putExtra(STRINGS[3], targets);
                  intent.putExtra(STRINGS[11], middle);
                  intent.putExtra(STRINGS[8], rest);
                } 
              } 
              // intent stays null unless head splits into exactly two pieces; the click is still
              // reported and consumed even when nothing is started.
              if (intent != null)
                context.startActivity(intent);
              ServiceReporter.reportWithData(message.messageId, 1016, report, PushConstants.REPORT_SOURCE);
              return true;
            } 
          } catch (Exception e) {
            // Any exception, such as startActivity finding no activity for the Intent, is logged
            // and the URL is consumed, so the WebView does not load it.
            Logger.error();
            return true;
          } 
          // URLs matching no rule fall through to the WebView's own loading.
          return false;
        }

    // Decodes the obfuscated string table.
    static
    {
        // Fills the 22 entries one per pass of the outer loop. Each pass turns the text in s into
        // a char array, XORs each character with a key picked by its position, interns the result
        // and stores it at index. Only after the last entry is the array published to STRINGS.
        String[] as = new String[22];
        int index = 0;
        String s = "";
		int i = -1;
		
		outer:
		while (true){
			char[] cs = s.toCharArray();
			int j = cs.length;
			boolean flag;
			int k = 0;
			if (j <= 1)
				flag = false;
			else
				flag = true;

			// Each round of this loop handles one character. With flag true and k below j, the
			// else branch clears flag; the transform then rewrites cs[k], advances k and sets flag
			// again. Once k reaches j, the string is complete.
			while (true) {
				if (!flag) {
					int l = k;
					while (true) {
						char c = cs[k];
						int key;
						// The key cycles through five values by position, so characters 0 and 5
						// use the same key.
						switch (l % 5) {
						case 0:key = 48;break;
						case 1:key = 25;break;
						case 2:key = 40;break;
						case 3:key = 63;break;
						default:key = 98;
						}
						int xored = key ^ c;
						cs[k] = (char) xored;
						k = l + 1;
						if (j != 0)
							break;
						l = k;
						k = j;
					}
					flag = true;
				} else if (j <= k) {

					String result = new String(cs).intern();

					// i trails index by one: default (i = -1) stores entry 0, and case m stores
					// entry m+1, then sets index to m+2 and i to m+1 for the next pass.
					switch (i) {
					default:
						as[index] = result;
						index = 1;
						s = "";
						i = 0;
						continue outer;
					case 0:
						as[index] = result;
						index = 2;
						s = "";
						i = 1;
						continue outer;
					case 1:
						as[index] = result;
						index = 3;
						s = "";
						i = 2;
						continue outer;
					case 2:
						as[index] = result;
						index = 4;
						s = "";
						i = 3;
						continue outer;
					case 3:
						as[index] = result;
						index = 5;
						s = "";
						i = 4;
						continue outer;
					case 4:
						as[index] = result;
						index = 6;
						s = "";
						i = 5;
						continue outer;
					case 5:
						as[index] = result;
						index = 7;
						s = "";
						i = 6;
						continue outer;
					case 6:
						as[index] = result;
						index = 8;
						s = "";
						i = 7;
						continue outer;
					case 7:
						as[index] = result;
						index = 9;
						s = "";
						i = 8;
						continue outer;
					case 8:
						as[index] = result;
						index = 10;
						s = "";
						i = 9;
						continue outer;
					case 9:
						as[index] = result;
						index = 11;
						s = "";
						i = 10;
						continue outer;
					case 10:
						as[index] = result;
						index = 12;
						s = "";
						i = 11;
						continue outer;
					case 11:
						as[index] = result;
						index = 13;
						s = "";
						i = 12;
						continue outer;
					case 12:
						as[index] = result;
						index = 14;
						s = "";
						i = 13;
						continue outer;
					case 13:
						as[index] = result;
						index = 15;
						s = "";
						i = 14;
						continue outer;
					case 14:
						as[index] = result;
						index = 16;
						s = "";
						i = 15;
						continue outer;
					case 15:
						as[index] = result;
						index = 17;
						s = "";
						i = 16;
						continue outer;
					case 16:
						as[index] = result;
						index = 18;
						s = "";
						i = 17;
						continue outer;
					case 17:
						as[index] = result;
						index = 19;
						s = "";
						i = 18;
						continue outer;
					case 18:
						as[index] = result;
						index = 20;
						s = "";
						i = 19;
						continue outer;
					case 19:
						as[index] = result;
						index = 21;
						s = "";
						i = 20;
						continue outer;
					case 20:
						as[index] = result;
						// Only case 20, after entry 21 is stored, assigns the finished array to
						// STRINGS and leaves the loop.
						STRINGS = as;
						break outer;
					}
				} else {
					flag = false;
				}
			}
		}
    }
}
