/*
 * Defines parcelable state records, each a TransferState subclass with final fields for one
 * payload: a start/end range, a count, an enabled flag with a count, a label and detail with a
 * number, or an error code with its Throwable. Each concrete subclass reports a byte through
 * getType, and getPrimaryValue/getSecondaryValue widen the int getPrimary/getSecondary that
 * subclasses override. Each writeToParcel writes the parent's fields and then its own, and the
 * matching Parcel constructor reads them back in that same order.
 */
package app.transfer.model;

import android.os.Parcel;

public abstract class TransferState extends StateBase {
    /**
     * Freshly built states start with the inherited pending flag cleared.
     */
    TransferState(int id) {
        super(id);
        pending = false;
    }

    /**
     * Widens the int returned by the overridden getPrimary to long.
     */
    @Override
    public long getPrimaryValue() {
        return getPrimary();
    }

    @Override
    public long getSecondaryValue() {
        return getSecondary();
    }

    TransferState(Parcel parcel) {
        super(parcel);
    }

    public static class ActiveState extends RangeState {
        ActiveState(int progress_status, int current, int max) {
            super(progress_status, current, max);
        }

        @Override
        public byte getType() {
            return -2;
        }
    }

    public static class CopyableState extends RangeState implements StateBase.Copyable {
        CopyableState(int progress_status, int current, int max) {
            super(progress_status, current, max);
        }

        CopyableState(Parcel parcel) {
            super(parcel);
        }

        /**
         * RangeState's copy constructor builds the copy, so it is a plain RangeState: its getType
         * returns 1 and it does not implement Copyable.
         */
        @Override
        public StateBase copy() {
            return new RangeState(this);
        }

        @Override
        public byte getType() {
            return -4;
        }
    }

    /**
     * Adds only the Reversible interface; the type code and parceling come from CopyableState.
     */
    public static class CopyableBoundState extends CopyableState implements Reversible {
        CopyableBoundState(int progress_status, int current, int max) {
            super(progress_status, current, max);
        }
    }

    public static class ErrorWithCodeState extends ErrorState {
        private final int errorCode;

        ErrorWithCodeState(int id, int code, Throwable error, int errorCode) {
            super(id, code, error);
            this.errorCode = errorCode;
        }

        /**
         * The ErrorState fields come first in the parcel, so super must read them before errorCode
         * is read.
         */
        ErrorWithCodeState(Parcel parcel) {
            super(parcel);
            this.errorCode = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int getErrorCode() {
            return this.errorCode;
        }

        @Override
        public byte getType() {
            return 5;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.errorCode);
        }
    }

    /**
     * The code is exposed as the primary value, and the Throwable travels through Java
     * serialization.
     */
    public static class ErrorState extends TransferState {
        private final int code;
        private final Throwable error;

        ErrorState(int id, int code, Throwable throwable) {
            super(id);
            this.code = code;
            this.error = throwable;
        }

        ErrorState(Parcel parcel) {
            super(parcel);
            this.code = parcel.readInt();
            // The cast matches the writeSerializable call in writeToParcel.
            this.error = (Throwable) parcel.readSerializable();
        }

        @Override
        public int getPrimary() {
            return this.code;
        }

        @Override
        public Throwable getError() {
            return this.error;
        }

        @Override
        public byte getType() {
            return -1;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.code);
            parcel.writeSerializable(this.error);
        }

        /**
         * Returning 0 declares that the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class FlaggedBoundState extends FlaggedState implements Reversible {
        FlaggedBoundState(int progress_status, boolean enabled, int count) {
            super(progress_status, enabled, count);
        }
    }

    /**
     * The count is exposed as the secondary value; the primary value is left to the parent.
     */
    public static class FlaggedState extends TransferState {
        private final boolean enabled;
        private final int count;

        FlaggedState(int progress_status, boolean enabled, int count) {
            super(progress_status);
            this.enabled = enabled;
            this.count = count;
        }

        FlaggedState(Parcel parcel) {
            super(parcel);
            // Booleans travel as a single byte, and any nonzero byte reads back as true.
            this.enabled = parcel.readByte() != (byte) 0;
            this.count = parcel.readInt();
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public int getSecondary() {
            return this.count;
        }

        @Override
        public byte getType() {
            return -3;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            parcel.writeInt(this.count);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class CountState extends TransferState {
        private final int count;

        CountState(int progress_status, int count) {
            super(progress_status);
            this.count = count;
        }

        CountState(Parcel parcel) {
            super(parcel);
            this.count = parcel.readInt();
        }

        /**
         * The count is exposed as the primary value, unlike FlaggedState, which exposes its count
         * as the secondary value.
         */
        @Override
        public int getPrimary() {
            return this.count;
        }

        @Override
        public byte getType() {
            return 3;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.count);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class TaggedState extends TransferState {
        private final boolean active;
        private final String detail;
        private final String label;
        private final int number;

        TaggedState(int progress_status, boolean active, int number, String label, String detail) {
            super(progress_status);
            this.active = active;
            this.number = number;
            this.label = label;
            this.detail = detail;
        }

        TaggedState(Parcel parcel) {
            super(parcel);
            this.active = parcel.readByte() != (byte) 0;
            this.number = parcel.readInt();
            this.label = parcel.readString();
            this.detail = parcel.readString();
        }

        @Override
        public boolean isActive() {
            return this.active;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public String getDetail() {
            return this.detail;
        }

        @Override
        public int getSecondary() {
            return this.number;
        }

        @Override
        public byte getType() {
            return 2;
        }

        /**
         * The parcel order is active, number, label, detail, and the Parcel constructor reads in
         * exactly that order; changing one side alone would shift every later field.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeByte(this.active ? (byte) 1 : (byte) 0);
            parcel.writeInt(this.number);
            parcel.writeString(this.label);
            parcel.writeString(this.detail);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * current is stored as start (the primary value) and max as end (the secondary value).
     */
    public static class RangeState extends TransferState {
        private final int end;
        private final int start;

        RangeState(int progress_status, int current, int max) {
            super(progress_status);
            this.start = current;
            this.end = max;
        }

        /**
         * The id passes through the progress_status slot, which the parent constructor takes as
         * the id. Example: copying a state with id 7, start 30 and end 100 yields RangeState(7,
         * 30, 100).
         */
        RangeState(RangeState state) {
            this(state.getId(), state.getPrimary(), state.getSecondary());
        }

        RangeState(Parcel parcel) {
            super(parcel);
            this.start = parcel.readInt();
            this.end = parcel.readInt();
        }

        @Override
        public int getPrimary() {
            return this.start;
        }

        @Override
        public int getSecondary() {
            return this.end;
        }

        @Override
        public byte getType() {
            return 1;
        }

        /**
         * Writes start before end, matching the Parcel constructor's read order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.start);
            parcel.writeInt(this.end);
        }
    }
}
