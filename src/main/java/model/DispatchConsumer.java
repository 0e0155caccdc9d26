/*
 * Consumer that routes each event according to the tag fixed at construction. Tag 0 sends it to
 * the payload's DispatcherImpl.handle. Tag 1 passes payload and event to one static method, and
 * any other tag passes the payload as a String to another.
 */
package model;

import com.applovin.impl.tl_2;

import dispatch.Dispatcher;
import dispatch.DispatcherImpl;

import function.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int tag;
    public final Object payload;

    public DispatchConsumer(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void accept(Object event) {
        int i = this.tag;
        Object obj = this.payload;
        // All casts are unchecked, so a payload or event of the wrong type for the tag throws
        // ClassCastException.
        switch (i) {
            case 0:
                ((DispatcherImpl)((Dispatcher)obj)).handle((UpdateSimpleContinuation)event);
                break;
            case 1:
                com.applovin.impl.sdk.ad.a_2.g1((com.applovin.impl.sdk.ad.a_2)obj, (tl_2)event);
                break;
            default:
                com.applovin.impl.sdk.ad.b_2.V((String)obj, (tl_2)event);
        }

    }
}
