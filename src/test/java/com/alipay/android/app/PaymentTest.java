/*
 * Tests a local IAliPay$Stub through its binder code. The call helper writes the interface token
 * and string arguments into a parcel, transacts, asserts that the stub handled the code, and
 * returns the reply. The tests also check the SDK's RequestData JSON and the Result format string.
 */
package com.alipay.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import com.alipay.android.app.net.RequestData;
import com.alipay.android.app.sdk.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment service binder and the payment SDK's texts. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * An anonymous stub whose three-string method joins its arguments with '|', so the reply shows
	 * which method transaction code 1 reached and in which argument order.
	 */
	private final IAliPay$Stub service = new IAliPay$Stub() {
		public String a() {
			return "2";
		}

		public String a(String s, String s2, String s3) {
			return s + "|" + s2 + "|" + s3;
		}

		public void a(IRemoteServiceCallback callback) {
		}

		public void b(IRemoteServiceCallback callback) {
		}

		public IBinder asBinder() {
			return this;
		}
	};

	private Parcel call(int code, String... args) throws Exception {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		data.writeInterfaceToken("com.alipay.android.app.IAliPay");
		for (String arg : args)
			data.writeString(arg);
		// transact returns true only when the stub recognises the code; unknown codes give false.
		assertTrue(service.transact(code, data, reply, 0));
		return reply;
	}

	@Test
	public void transactReachesTheServiceAndTheReplyCarriesItsAnswer() throws Exception {
		Parcel reply = call(1, "order", "sign", "type");
		// The reply starts with the exception header, which must be read before the result string.
		reply.readException();
		assertEquals("order|sign|type", reply.readString());

		assertEquals("{\"data\":{\"namespace\":\"com.alipay.mcashier\",\"api_version\":\"1.0.0\",\"api_name\":\"sdk_pay\","
				+ "\"params\":{\"deviceVersion\":\"Simulator\",\"platform\":\"ANDROID\"}}}", new RequestData().toString());
		assertEquals("resultStatus={9000};memo={ok};result={x}", Result.formatResult(9000, "ok", "x"));
	}

	@Test
	public void interfaceQueryAnswersTheDescriptorAndUnknownCodesAreNotHandled() throws Exception {
		// The built-in interface transaction replies with the descriptor, with no token or
		// arguments sent.
		assertEquals("com.alipay.android.app.IAliPay", call(IBinder.INTERFACE_TRANSACTION).readString());
		assertFalse(service.transact(99, Parcel.obtain(), Parcel.obtain(), 0));
	}
}
