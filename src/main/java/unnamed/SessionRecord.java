/*
 * Parcelable record holding a package name, a tag, a location entry, two time values, a window
 * length, an active flag, a message and three event triggers. It can be built field by field or
 * copied from another record. The copy shares the referenced location and trigger objects rather
 * than duplicating them. writeToParcel writes each field under its own numeric id, from 2 to 12,
 * between begin and end calls, and CREATOR is the Parcelable entry point for reading records back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionRecord extends ParcelableBase {
    public static final Parcelable.Creator<SessionRecord> CREATOR = new ParcelCreators(29);

    public String packageName;
    public String tag;
    public ValueEntry location;
    public long timestamp;
    public boolean active;
    public String message;
    public final EventTrigger startTrigger;
    public long endTime;
    public EventTrigger endTrigger;
    public final long window;
    public final EventTrigger repeatTrigger;


    public SessionRecord(SessionRecord sessionRecord) {
        // The source is passed to Require.notNull before any field is read.
        Require.notNull(sessionRecord);
        this.packageName = sessionRecord.packageName;
        this.tag = sessionRecord.tag;
        this.location = sessionRecord.location;
        this.timestamp = sessionRecord.timestamp;
        this.active = sessionRecord.active;
        this.message = sessionRecord.message;
        this.startTrigger = sessionRecord.startTrigger;
        this.endTime = sessionRecord.endTime;
        this.endTrigger = sessionRecord.endTrigger;
        this.window = sessionRecord.window;
        this.repeatTrigger = sessionRecord.repeatTrigger;
    }

    public SessionRecord(String packageName, String tag, ValueEntry location, long timestamp, boolean active, String message, EventTrigger startTrigger, long endTime, EventTrigger endTrigger, long window, EventTrigger repeatTrigger) {
        this.packageName = packageName;
        this.tag = tag;
        this.location = location;
        this.timestamp = timestamp;
        this.active = active;
        this.message = message;
        this.startTrigger = startTrigger;
        this.endTime = endTime;
        this.endTrigger = endTrigger;
        this.window = window;
        this.repeatTrigger = repeatTrigger;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // begin returns a position that end needs to close the object, so every field must be
        // written between these two calls.
        int m = ParcelWriter.begin(out, 20293);
        // Each id from 2 to 12 belongs to exactly one field, in declaration order. Keep existing
        // ids unchanged when adding a field.
        ParcelWriter.writeString(out, 2, this.packageName);
        ParcelWriter.writeString(out, 3, this.tag);
        ParcelWriter.writeParcelable(out, 4, this.location, flags);
        long j = this.timestamp;
        // Each primitive is written as a header holding its field id and byte size, followed by
        // the raw value. Longs take 8 bytes.
        ParcelWriter.writeHeader(out, 5, 8);
        out.writeLong(j);
        boolean z = this.active;
        ParcelWriter.writeHeader(out, 6, 4);
        // The boolean is stored as a 4-byte int: 1 for true and 0 for false.
        out.writeInt(z ? 1 : 0);
        ParcelWriter.writeString(out, 7, this.message);
        ParcelWriter.writeParcelable(out, 8, this.startTrigger, flags);
        long j2 = this.endTime;
        ParcelWriter.writeHeader(out, 9, 8);
        out.writeLong(j2);
        ParcelWriter.writeParcelable(out, 10, this.endTrigger, flags);
        long j3 = this.window;
        ParcelWriter.writeHeader(out, 11, 8);
        out.writeLong(j3);
        ParcelWriter.writeParcelable(out, 12, this.repeatTrigger, flags);
        ParcelWriter.end(out, m);
    }
}
