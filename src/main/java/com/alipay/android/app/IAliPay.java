/*
 * Binder interface with four calls, two returning strings and two taking a callback, mapped to
 * transaction codes 1 to 4 by the stub and proxy.
 */
package com.alipay.android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAliPay extends IInterface {
    String a() throws RemoteException;
    
    String a(final String p0, final String p1, final String p2) throws RemoteException;
    
    void a(final IRemoteServiceCallback p0) throws RemoteException;
    
    void b(final IRemoteServiceCallback p0) throws RemoteException;
}
