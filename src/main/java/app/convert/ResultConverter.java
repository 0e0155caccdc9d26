/*
 * Contract for turning a Request2 into a result object of any type.
 */
package app.convert;

import app.net.Request2;

public interface ResultConverter {

    Object convert(Request2 request);
}
