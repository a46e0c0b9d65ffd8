/*
 * Client-side base for binder calls. newRequest starts a parcel with the interface token, and
 * transact sends it synchronously, rethrows any exception the remote side wrote, and returns the
 * reply, which the caller must recycle. The request parcel is recycled in every case.
 */
package ipc.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	private final IBinder binder;
	private final String descriptor;

	protected RemoteProxy(IBinder iBinder, String str) {
		this.binder = iBinder;
		this.descriptor = str;
	}

	public final IBinder asBinder() {
		return this.binder;
	}

	protected final Parcel transact(int i, Parcel parcel) throws RemoteException {
		Parcel obtain = Parcel.obtain();
		try {
			this.binder.transact(i, parcel, obtain, 0);
			obtain.readException();
			return obtain;
		} catch (RuntimeException e) {
			obtain.recycle();
			throw e;
		} finally {
			parcel.recycle();
		}
	}

	protected final Parcel newRequest() {
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken(this.descriptor);
		return obtain;
	}
}
