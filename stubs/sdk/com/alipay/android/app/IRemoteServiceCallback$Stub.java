package com.alipay.android.app;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the payment SDK's callback stub (the SDK itself can't be had): turns the binder a
 * transaction carries back into the callback, the local object when it is one.
 */
public abstract class IRemoteServiceCallback$Stub {
	public static IRemoteServiceCallback asInterface(final IBinder binder) {
		if (binder == null)
			return null;
		IInterface local = binder.queryLocalInterface("com.alipay.android.app.IRemoteServiceCallback");
		if (local instanceof IRemoteServiceCallback)
			return (IRemoteServiceCallback) local;
		return new IRemoteServiceCallback() {
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
