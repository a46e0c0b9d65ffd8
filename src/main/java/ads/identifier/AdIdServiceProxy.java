/*
 * Client-side proxy for the advertising-ID service. Each method builds a request parcel that the
 * base class stamps with the interface descriptor, sends it with a fixed transaction code, reads
 * one result and recycles the response it owns.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdServiceProxy extends AdIdProxyBase implements AdIdService {
    AdIdServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = newRequestParcel();
        // transact recycles data itself, and on an exception it recycles the response before
        // rethrowing, so only the success path recycles here.
        Parcel response = transact(1, data);
        String adsId = response.readString();
        response.recycle();
        return adsId;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel response = transact(6, data);
        boolean isTrackingLimited = ParcelBooleans.readBoolean(response);
        response.recycle();
        return isTrackingLimited;
    }

    @Override
    public final boolean setOptOut(boolean optOut) throws RemoteException {
        Parcel data = newRequestParcel();
        // The argument goes after the interface token that newRequestParcel already wrote, in the
        // order the receiving side reads it.
        ParcelBooleans.writeBoolean(data, optOut);
        Parcel response = transact(2, data);
        boolean success = ParcelBooleans.readBoolean(response);
        response.recycle();
        return success;
    }
}
