package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side base for a binder proxy. Every request starts with the interface token, and transact
 * always recycles the request parcel.
 */
public class AdIdProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected AdIdProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * The caller owns the returned response and must recycle it. On a runtime or remote exception
     * the response is recycled here before the exception is rethrown.
     */
    protected final Parcel transact(int method, Parcel parcel) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            remote.transact(method, parcel, response, 0);
            // readException rethrows any exception that the remote side wrote into the reply.
            response.readException();
            return response;
        } catch (RuntimeException | RemoteException e) {
            response.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
