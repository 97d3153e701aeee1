/*
 * Service-side dispatcher for IAliPay. onTransact matches the transaction code and checks the
 * interface token. It then reads the arguments in the order the proxy wrote them, calls the
 * subclass's implementation, and writes a no-exception marker plus any result into the reply.
 * Unknown codes are passed on to Binder.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IAliPay$Stub extends Binder implements IAliPay {
    public IAliPay$Stub() {
        super();
        // Registers this object under the descriptor, so a local lookup by that descriptor returns
        // this object directly.
        this.attachInterface(this, "com.alipay.android.app.IAliPay");
    }
    
    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        boolean handled = true;
        switch (code) {
            case 1: {
                data.enforceInterface("com.alipay.android.app.IAliPay");
                // Java evaluates arguments left to right, so the three reads match the order in
                // which the proxy wrote them.
                final String result = this.a(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 2: {
                data.enforceInterface("com.alipay.android.app.IAliPay");
                final String result = this.a();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 3:
                data.enforceInterface("com.alipay.android.app.IAliPay");
                // The incoming binder is turned back into a callback interface before it reaches
                // the implementation.
                this.a(IRemoteServiceCallback$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 4:
                data.enforceInterface("com.alipay.android.app.IAliPay");
                this.b(IRemoteServiceCallback$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case INTERFACE_TRANSACTION:
                // Replies with the interface descriptor
                reply.writeString("com.alipay.android.app.IAliPay");
                break;
            default:
                handled = super.onTransact(code, data, reply, flags);
                break;
        }
        return handled;
    }
}
