/*
 * Holds integer resource identifiers for the surface_view and texture_view layouts.
 */
package com.syronix.camel;

public final class R$layout {
    public static final int surface_view = 2131558859;
    public static final int texture_view = 2131558863;
}
