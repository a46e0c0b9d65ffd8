package ipc.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
	protected RemoteStub(String str) {
		attachInterface(this, str);
	}

	public final IBinder asBinder() {
		return this;
	}

	protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		return false;
	}

	/**
	 * Codes up to LAST_CALL_TRANSACTION (16777215) must carry the interface token. Higher codes
	 * try Binder's built-in handling first, and fall through only if it is unhandled.
	 */
	public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		if (i <= 16777215) {
			parcel.enforceInterface(getInterfaceDescriptor());
		} else if (super.onTransact(i, parcel, parcel2, i2)) {
			return true;
		}
		return dispatchTransaction(i, parcel, parcel2, i2);
	}
}
