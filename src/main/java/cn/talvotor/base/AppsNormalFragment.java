/*
 * AppsFragment subclass that adds nothing; SuppressLint silences the ValidFragment lint check.
 */
package cn.talvotor.base;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class AppsNormalFragment extends AppsFragment {
	
}
