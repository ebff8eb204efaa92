/*
 * Wraps a Bookmark so it can travel in an Android Parcel through the Parceler runtime. write and
 * read share one format: an int identity, then, only the first time an instance appears, its
 * application string, hidden as 1 or 0, and its url. The IdentityCollection maps each instance to
 * an id, so a Bookmark seen twice in one parcel is written once and read back as the same object.
 * The CREATOR and writeToParcel each start a fresh collection per top-level operation.
 */
package com.fenbevex.newsapps.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class Bookmark$$Parcelable
        implements Parcelable, ParcelWrapper<Bookmark>
{

    private Bookmark bookmark;

    public final static Parcelable.Creator<Bookmark$$Parcelable> CREATOR = new Creator<Bookmark$$Parcelable>() {


        @Override
        public Bookmark$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Bookmark$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Bookmark$$Parcelable[] newArray(int size) {
            return new Bookmark$$Parcelable[size] ;
        }

    }
            ;

    public Bookmark$$Parcelable(Bookmark bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(bookmark, parcel, flags, new IdentityCollection());
    }

    public static void write(Bookmark bookmark, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written; otherwise only its earlier id is
        // written, and the reader resolves that id from its own map.
        int identity = identityMap.getKey(bookmark);
        if (identity != - 1) {
            parcel.writeInt(identity);
        } else {
            // The order of these writes must match the reads in read, or each value lands in the
            // wrong setter.
            parcel.writeInt(identityMap.put(bookmark));
            parcel.writeString(bookmark.getApplication());
            parcel.writeInt(bookmark.isHidden()?1 : 0);
            parcel.writeString(bookmark.getUrl());
        }
    }

    public int describeContents() {
        return  0;
    }

    @Override
    public Bookmark getParcel() {
        return bookmark;
    }

    @SuppressWarnings("unchecked")
    public static Bookmark read(Parcel parcel, IdentityCollection identityMap) {
        Bookmark bookmark0;
        int identity = parcel.readInt();
        // A known id that is still reserved belongs to an object that is being built right now, so
        // returning it would hand back an instance whose fields are not yet read; the code throws
        // instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            bookmark0 = (Bookmark) identityMap.get(identity);
        } else {
            // A slot is reserved and filled with the new object before its fields are read;
            // afterwards the object is also stored under the identity read from the parcel, so
            // later references to that id resolve to this instance.
            int key = identityMap.reserve();
            bookmark0 = new Bookmark();
            identityMap.put(key, bookmark0);
            bookmark0 .setApplication(parcel.readString());
            bookmark0 .setHidden((parcel.readInt() == 1));
            bookmark0 .setUrl(parcel.readString());
            identityMap.put(identity, bookmark0);
        }
        return bookmark0;
    }

}
