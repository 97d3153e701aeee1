/*
 * Callback invoked with the Button that was clicked.
 */
package cn.talvotor.base;

import android.widget.Button;

public interface ButtonClickListener {
	void onButtonClick(Button button);
}
