/*
 * A sink whose engine name is chosen by an integer type fixed at construction; the constructor
 * also starts the inherited item list empty and the timestamp at zero.
 */
package app.trace.sink;

import java.util.ArrayList;

public final class AlogSink extends ChatFlowCoroutine {
   public final int type;

   public AlogSink(int type) {
      this.type = type;
      items = new ArrayList<>();
      timestamp = 0L;
   }

   @Override
   public final String getEngineName() {
      int value = this.type;
      // Type 0 reports "alog_taltalor", 1 "taltalor", and any other value "alog".
      return value != 0 ? (value != 1 ? "alog" : "taltalor") : "alog_taltalor";
   }
}
