package hello.free.music.offline.trending.music.iplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayAidlInterface extends IInterface {

    abstract class BasePlayerService extends Binder implements IPlayAidlInterface {

        public BasePlayerService() {
            attachInterface(this, "hello.free.music.offline.trending.music.iplay.IPlayAidlInterface");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("hello.free.music.offline.trending.music.iplay.IPlayAidlInterface");
                    return true;
                }
                case 1: {
                    data.enforceInterface("hello.free.music.offline.trending.music.iplay.IPlayAidlInterface");
                    this.playEvent(data.readInt(), data.readLong(), 0 != data.readInt(), data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                }

            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

    }

    public void playEvent(int sessionId, long seekTimestamp, boolean state, float speed, double quality, String action) throws RemoteException;

}
