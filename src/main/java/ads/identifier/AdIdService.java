/*
 * Declares the advertising-ID calls made over binder; each one can throw RemoteException when the
 * remote side fails.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;

    boolean setOptOut(boolean optOut) throws RemoteException;

}
