/*
 * Parcelable root for transfer states, holding an id and a pending flag that go first in every
 * parcel. Each typed accessor here fails with a message naming getType(), so a subclass overrides
 * only the accessors it supports and leaves the rest to report the mismatch.
 */
package app.transfer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base of the transfer states: the id and the pending flag; every value a state
 * doesn't carry throws when read.
 */
public abstract class StateBase implements Parcelable {
    private final int id;
    protected boolean pending;

    /**
     * pending starts false for a state built directly rather than read from a parcel.
     */
    StateBase(int id) {
        this.id = id;
    }

    /**
     * Reads the pending byte and then the id, in the same order writeToParcel writes them; a
     * subclass must read its own fields only after these two.
     */
    StateBase(Parcel parcel) {
        this.pending = parcel.readByte() != 0;
        this.id = parcel.readInt();
    }

    public interface Copyable {
        StateBase copy();
    }

    public int getId() {
        return id;
    }

    public abstract byte getType();

    public int getPrimary() {
        throw new IllegalStateException("no primary value in state " + getType());
    }

    public int getSecondary() {
        throw new IllegalStateException("no secondary value in state " + getType());
    }

    public long getPrimaryValue() {
        throw new IllegalStateException("no primary value in state " + getType());
    }

    public long getSecondaryValue() {
        throw new IllegalStateException("no secondary value in state " + getType());
    }

    public boolean isEnabled() {
        throw new IllegalStateException("no flag in state " + getType());
    }

    public boolean isActive() {
        throw new IllegalStateException("no active flag in state " + getType());
    }

    public String getLabel() {
        throw new IllegalStateException("no label in state " + getType());
    }

    public String getDetail() {
        throw new IllegalStateException("no detail in state " + getType());
    }

    public Throwable getError() {
        throw new IllegalStateException("no error in state " + getType());
    }

    public int getErrorCode() {
        throw new IllegalStateException("no error code in state " + getType());
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as a single byte of 1 or 0, and the parcel constructor treats any nonzero byte
        // as true.
        parcel.writeByte(pending ? (byte) 1 : (byte) 0);
        parcel.writeInt(id);
    }
}
