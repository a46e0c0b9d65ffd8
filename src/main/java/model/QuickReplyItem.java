/*
 * Holds one quick reply and can travel in a Parcel. writeToParcel writes id, number, name and
 * message in that order, and the Parcel constructor reads them back in the same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored quick reply: number (country code included), contact name and message. id is 0 until
 * QuickReplyDao inserts it.
 */
public class QuickReplyItem implements Parcelable {
    private long id;
    private String number;
    private String name;
    private String message;

    public QuickReplyItem() {
    }

    /**
     * The reads must match writeToParcel's order exactly; swapping two reads would, for example,
     * put the name into number.
     */
    protected QuickReplyItem(Parcel in) {
        id = in.readLong();
        number = in.readString();
        name = in.readString();
        message = in.readString();
    }

    /**
     * The platform uses this to rebuild items from a Parcel, and newArray supplies typed arrays of
     * them.
     */
    public static final Creator<QuickReplyItem> CREATOR = new Creator<QuickReplyItem>() {
        @Override
        public QuickReplyItem createFromParcel(Parcel in) {
            return new QuickReplyItem(in);
        }

        @Override
        public QuickReplyItem[] newArray(int size) {
            return new QuickReplyItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(number);
        dest.writeString(name);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // 0 means the item carries no file descriptors.
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
