/*
 * Client-side binder proxy for IAliPay. Each call writes the interface token and its arguments
 * into a Parcel and sends it through the remote binder under a fixed transaction code from 1 to 4.
 * It then reads back any remote exception and, for the string-returning calls, the result. Every
 * call obtains two fresh Parcels and recycles both in a finally block, so the only state shared
 * between calls is the binder.
 */
package com.alipay.android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IAliPay$Stub$Proxy implements IAliPay {
	/**
	 * Binder of the service side; every call goes through it, and asBinder hands it out unchanged.
	 */
	private IBinder remote;
	
    IAliPay$Stub$Proxy(final IBinder remote) {
        this.remote = remote;
    }
	
    /**
     * Transaction 1: the three strings are written in argument order, and the stub reads them back
     * in that same order.
     */
    public String a(final String s, final String s2, final String s3) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.alipay.android.app.IAliPay");
            obtain.writeString(s);
            obtain.writeString(s2);
            obtain.writeString(s3);
            this.remote.transact(1, obtain, obtain2, 0);
            // Rethrows an exception that the service side wrote into the reply, before any result
            // string is read.
            obtain2.readException();
            return obtain2.readString();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    public void a(final IRemoteServiceCallback remoteServiceCallback) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.alipay.android.app.IAliPay");
            IBinder binder;
            // A null callback is sent as a null binder instead of failing on the client side.
            if (remoteServiceCallback != null) {
                binder = remoteServiceCallback.asBinder();
            }
            else {
                binder = null;
            }
            obtain.writeStrongBinder(binder);
            this.remote.transact(3, obtain, obtain2, 0);
            obtain2.readException();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    public IBinder asBinder() {
        return this.remote;
    }
    
    /**
     * Transaction 2 sends nothing past the interface token and returns one string.
     */
    public String a() throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.alipay.android.app.IAliPay");
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readString();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    /**
     * Works like the other callback method but uses transaction code 4.
     */
    public void b(final IRemoteServiceCallback remoteServiceCallback) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.alipay.android.app.IAliPay");
            IBinder binder;
            if (remoteServiceCallback != null) {
                binder = remoteServiceCallback.asBinder();
            }
            else {
                binder = null;
            }
            obtain.writeStrongBinder(binder);
            this.remote.transact(4, obtain, obtain2, 0);
            obtain2.readException();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
