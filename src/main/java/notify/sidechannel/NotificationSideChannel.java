/*
 * Binder interface with a single one-way call, notify, which carries a package name, an id, a tag
 * and an optional Notification between processes. Stub.asInterface returns a local object when
 * queryLocalInterface finds one, and otherwise wraps the binder in a Proxy. Proxy writes the
 * arguments into a Parcel under transaction code 1, and Stub.onTransact reads them back in the
 * same order and calls notify.
 */
package notify.sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
	public static class ParcelHelper {
		/**
		 * A leading 1 or 0 marks whether an object follows; onTransact checks it before calling
		 * Notification.CREATOR.
		 */
		private static <T extends Parcelable> void writeParcelable(Parcel out, T item, int flags) {
			if (item != null) {
				out.writeInt(1);
				item.writeToParcel(out, flags);
			} else
				out.writeInt(0);
		}
	}

	public abstract static class Stub extends Binder implements NotificationSideChannel {
		public static NotificationSideChannel asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
			if (iface != null && iface instanceof NotificationSideChannel)
				return (NotificationSideChannel) iface;
			return new Proxy(binder);
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == 1) {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				int id = data.readInt();
				String tag = data.readString();
				Notification notification = data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null;
				notify(packageName, id, tag, notification);
				return true;
			}
			// Any other transaction code goes to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements NotificationSideChannel {
			private IBinder remote;

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					data.writeInt(id);
					data.writeString(tag);
					ParcelHelper.writeParcelable(data, notification, 0);
					// FLAG_ONEWAY with a null reply returns without waiting for the remote notify.
					// The parcel is recycled in finally, even if transact throws.
					remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}

			Proxy(IBinder remote) {
				this.remote = remote;
			}
		}
	}

	/**
	 * Replacing every '$' with '.' gives the dotted name that Proxy writes as the interface token
	 * and enforceInterface checks.
	 */
	static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

	void notify(String packageName, int id, String tag, Notification notification) throws RemoteException;
}
