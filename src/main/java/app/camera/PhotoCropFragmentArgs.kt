/*
 * Holds the Bundle passed to the photo crop destination without parsing its contents.
 */
package app.camera

import android.os.Bundle

data class PhotoCropFragmentArgs(val bundle: Bundle)
