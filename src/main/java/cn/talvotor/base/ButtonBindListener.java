/*
 * Callback that receives a Button so the caller can configure it.
 */
package cn.talvotor.base;

import android.widget.Button;

public interface ButtonBindListener {
	void bindButton(Button button);
}
