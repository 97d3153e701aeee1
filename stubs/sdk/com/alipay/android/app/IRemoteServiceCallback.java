package com.alipay.android.app;

import android.os.IInterface;

/**
 * Stand-in for the payment SDK's callback binder interface (the SDK itself can't be had). The
 * project calls only asBinder().
 */
public interface IRemoteServiceCallback extends IInterface {
}
