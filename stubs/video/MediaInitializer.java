// Stand-in for Glide's package-private VideoDecoder.MediaInitializer (renamed into this package), which Glide does not export.
package video;

import android.media.MediaMetadataRetriever;

public interface MediaInitializer {
    void initialize(MediaMetadataRetriever retriever, Object data);
}
