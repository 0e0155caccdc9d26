package app.camera

import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs

/**
 * Holds the typed arguments for the secondary camera screen.
 */
data class SecondaryCameraFragmentArgs(val secondaryCameraArgs: SecondaryCameraDirectionArgs)
