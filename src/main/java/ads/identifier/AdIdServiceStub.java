/*
 * Turns a raw binder into an AdIdService. A null binder gives null, an in-process object
 * registered under the descriptor is returned directly, and any other binder is wrapped in a proxy
 * that makes remote calls.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdIdServiceStub extends AdIdBinderBase implements AdIdService{
    public static AdIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdIdService) {
            return (AdIdService) localInterface;
        }
        return new AdIdServiceProxy(binder);
    }

}
