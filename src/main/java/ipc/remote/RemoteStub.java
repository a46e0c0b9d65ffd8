package ipc.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
	protected RemoteStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	public final IBinder asBinder() {
		return this;
	}

	protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		return false;
	}

	/**
	 * Codes up to LAST_CALL_TRANSACTION must carry the interface token. Higher codes
	 * try Binder's built-in handling first, and fall through only if it is unhandled.
	 */
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code <= LAST_CALL_TRANSACTION) {
			data.enforceInterface(getInterfaceDescriptor());
		} else if (super.onTransact(code, data, reply, flags)) {
			return true;
		}
		return dispatchTransaction(code, data, reply, flags);
	}
}
