/*
 * An upload sink named "custom" that rejects every upload request, whatever the request holds.
 */
package app.trace.sink;

import app.request.UploadRequest;
import app.trace.upload.UploadSink;

public final class CustomSink extends UploadSink {
   @Override
   public final boolean isUploadAllowed(UploadRequest request) {
      return false;
   }

   @Override
   public final String getEngineName() {
      return "custom";
   }
}
