/*
 * Gets and sets a value on the object passed as thiz, using an i_2.
 */
package nn;

import rn.i_2;

public interface c_2 {

    public Object getValue(Object thiz, i_2 p);

    public void setValue(Object thiz, i_2 p, Object value);

}
