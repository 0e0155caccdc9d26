/*
 * Wraps one of two targets. Built from a Context, it queries the calendar provider; built from a
 * Type, it reports that type to the rpc layer and turns pending calls into CallResult objects. The
 * two uses exclude each other, since each method casts target to the one kind it needs.
 */
package device.capability;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.facebook.login.x_2;

import java.lang.reflect.Type;

import rpc.CallResult;
import rpc.PendingCall;
import rpc.ResultAdapter;

public final class CalendarProbe implements ResultAdapter {
    // Holds a ContentResolver or a Type, depending on the constructor used
    public Object target;

    public CalendarProbe(Context ctx) {
        this.target = ctx.getContentResolver();
    }

    @Override
    public final Type responseType() {
        return (Type) this.target;
    }

    /**
     * Returns true whenever the provider query yields a cursor, even an empty one, and false only
     * on a null cursor. Exceptions from query are not caught here and reach the caller.
     */
    public final boolean hasCalendar() {
        final String[] fields = {"_id", "name"};
        Cursor cursor = ((ContentResolver) this.target).query(CalendarContract.Calendars.CONTENT_URI, fields, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int type = cursor.getType(0);
                    if (type != Cursor.FIELD_TYPE_NULL) {
                        if (type != Cursor.FIELD_TYPE_BLOB) {
                            cursor.getString(0);
                        }
                    }
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading the first row
                // throws.
                cursor.close();
            }
            return true;
        }
        return false;
    }

    @Override
    public final Object adapt(PendingCall call) {
        CallResult result = new CallResult(call);
        call.enqueue(new x_2(0, this, result));
        return result;
    }

    public CalendarProbe(Type type) {
        this.target = type;
    }

    public CalendarProbe() {}
}
