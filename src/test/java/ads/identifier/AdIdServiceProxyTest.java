/*
 * Checks that a client built with AdIdServiceStub.asInterface reaches a service only through the
 * proxy and Binder transactions. The test service answers transaction code 1 with the advertising
 * id and every other code with the tracking flag.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdIdServiceProxyTest {
    @Test
    public void readsAdvertisingIdAcrossBinder() throws Exception {
        AdIdServiceStub service = new AdIdServiceStub() {
            public String getAdvertisingId() { return "ad-id-1"; }
            public boolean isAdTrackingLimited() { return true; }
            public boolean setOptOut(boolean optOut) { return optOut; }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the proxy wrote this interface token first, so the test also
                // checks the token the proxy sends.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                // Code 1 answers getAdvertisingId; any other code is answered as the
                // tracking-limit query, written through ParcelBooleans.
                if (code == 1) reply.writeString(getAdvertisingId());
                else ParcelBooleans.writeBoolean(reply, isAdTrackingLimited());
                return true;
            }
        };
        // The stub attaches no local interface, so asInterface gives the proxy and calls transact.
        AdIdService client = AdIdServiceStub.asInterface(service);
        // Proves the calls below go through transact rather than straight to the stub.
        assertTrue(client instanceof AdIdServiceProxy);
        assertEquals("ad-id-1", client.getAdvertisingId());
        assertTrue(client.isAdTrackingLimited());
    }
}
