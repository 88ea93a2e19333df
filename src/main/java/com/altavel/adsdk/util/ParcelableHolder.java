/*
 * Carries an object through a Parcel without serializing it. writeToParcel stores the value in a
 * static map and writes only a numeric id; reading takes the object back by that id. This works
 * only inside the one process that holds the map, and each id can be taken once.
 */
package com.altavel.adsdk.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ParcelableHolder<T> implements Parcelable {
	// data field
    private T value;
    
    // objects handed over by id within a process
    private final static Map<Long, Object> pendingObjects = new HashMap<Long, Object>(3); 
    /**
     * incrementAndGet starts ids at 1, so 0 is left to mark a null value.
     */
    private final static AtomicLong nextPendingId = new AtomicLong();
    private synchronized static Object takePending(long id) {
        return pendingObjects.remove(id);
    }

    private synchronized static void stashPending(long id, Object value) {
    	pendingObjects.put(id, value);
    }
    
    // constructor 
    public ParcelableHolder(T value) {
    	this.value = value;
    }

    public ParcelableHolder(Parcel src) {
        readFromParcel(src);
    }
    
    // consume
    private void readFromParcel(Parcel src) {
    	// remove means a second read of the same parcel gets null. The cast is unchecked.
    	value = (T) takePending(src.readLong());
    }

    public T getValue() {
    	return value;
    }
    
    // Parcelable interface 
	@Override
    public void writeToParcel(Parcel dest, int flags) {
		long id = 0;
		if (value != null) {
			id = nextPendingId.incrementAndGet();
		}
		
		dest.writeLong(id);
		// A null value is stored under id 0.
		stashPending(id, value);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<ParcelableHolder> CREATOR = new Parcelable.Creator<ParcelableHolder>() {
    	@Override
        public ParcelableHolder createFromParcel(Parcel source) {
            return new ParcelableHolder(source);
        }

    	@Override
        public ParcelableHolder[] newArray(int size) {
            return new ParcelableHolder[size];
        }
    };
}
