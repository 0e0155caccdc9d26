/*
 * Chooses camera picture and preview sizes from a list of supported sizes. Each pick sorts the
 * list in place, records it in CameraDebugInfo, keeps the sizes matching the aspect ratio chosen
 * from the screen size at construction, and then narrows the choice. mode selects one of two
 * strategies in both methods, 0 or any other value. For pictures, inherited limit fields are
 * checked in a fixed precedence where the first applicable one decides. For previews, the cap from
 * CameraViewUtils and the display metrics decide.
 */
package app.camera3;

import app.camera.callbacks.CameraDefaults;
import com.syronix.camel.cameraview.AspectRatio;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import util.DensityUtil;

public final class SizeSelector extends AspectRatioUtils {
    public final int mode;
    public final int priority;
    public final AspectRatio aspectRatio;

    public SizeSelector(int mode, CameraSize screenSize) {
        this.mode = mode;
        // In mode 0 priority is always 1, so the preview-covering return in pickPictureSize
        // applies there.
        priority = mode == 1 ? 2 : 1;
        // Fixed at construction; a different screen size needs a new instance.
        aspectRatio = AspectRatioUtils.chooseAspectRatio(screenSize);
    }

    public final CameraSize pickPictureSize(ArrayList<CameraSize> sizes, CameraSize selectedPreviewSize) {
        int i;

        switch (mode) {
            case 0:
                // Reorders the caller's list. sizes must be non-empty, because get(size()-1) on an
                // empty list throws IndexOutOfBoundsException.
                Collections.sort(sizes);
                CameraDebugInfo.instance.putString("picSizes",
                        AspectRatioUtils.formatSizes(sizes));
                // Fallback is the last size in sorted order; a single-size list returns it without
                // any filtering.
                CameraSize result = (sizes.get(sizes.size() - 1));
                if (sizes.size() != 1) {
                    ArrayList<CameraSize> matchingSizes = new ArrayList<>();
                    for (CameraSize size : sizes) {
                        if (aspectRatio.matches(size)) {
                            matchingSizes.add(size);
                        }
                    }
                    // When nothing matches the aspect ratio, every loop below iterates nothing, so
                    // the last overall size is returned.
                    if (matchingSizes.size() >= 1) {
                        result = (CameraSize) app.config.FragmentUtils.INSTANCE.getFromEnd(matchingSizes, 1);
                    }

                    int widthLimit = this.maxWidth;
                    int heightLimit = this.maxHeight;
                    // pictureHeight acts here as a minimum pixel count. With 8000000, a 3264x2448
                    // size (7990272) is skipped and a later 4000x3000 (12000000) is taken.
                    if (pictureHeight > 0) {
                        for (i = 0; i < matchingSizes.size(); i++) {
                            CameraSize candidate = (matchingSizes.get(i));
                            if (candidate.height * candidate.width >= pictureHeight) {
                                result = candidate;
                                break;
                            }
                        }
                    } else if (widthLimit > 0 && heightLimit > 0) {
                        for (i = 0; i < matchingSizes.size(); i++) {
                            CameraSize candidate = (matchingSizes.get(i));
                            if (candidate.width >= widthLimit && candidate.height >= heightLimit) {
                                result = candidate;
                                break;
                            }
                        }
                    } else if (previewWidth != -1) {
                        for (i = matchingSizes.size() - 1; i >= 0; i--) {
                            CameraSize candidate = (matchingSizes.get(i));
                            if (candidate.height * candidate.width <= previewWidth) {
                                result = candidate;
                                break;
                            }
                        }
                    } else if (previewHeight > 0 && pictureWidth > 0) {
                        for (i = matchingSizes.size() - 1; i >= 0; i--) {
                            CameraSize candidate = (matchingSizes.get(i));
                            if (candidate.width <= previewHeight && candidate.height <= pictureWidth) {
                                result = candidate;
                                break;
                            }
                        }
                    }
                    boolean defaultsEnabled = CameraDefaults.enabled;
                    // Prefer the first matching size that covers the selected preview size.
                    if (priority == (1)) {
                        for (CameraSize candidate : matchingSizes) {
                            if (candidate.width >= selectedPreviewSize.width && candidate
                                    .height >= selectedPreviewSize.height) {
                                return candidate;
                            }
                        }
                    }
                }
                return result;

            default:
                // Same sort, fallback and aspect-ratio filtering as mode 0.
                Collections.sort(sizes);
                CameraDebugInfo.instance.putString("picSizes",
                        AspectRatioUtils.formatSizes(sizes));
                result = (sizes.get(sizes.size() - 1));
                if (sizes.size() != 1) {
                    ArrayList<CameraSize> matchingSizes = new ArrayList<>();
                    for (CameraSize size : sizes) {
                        if (aspectRatio.matches(size)) {
                            matchingSizes.add(size);
                        }
                    }
                    if (matchingSizes.size() >= 1) {
                        result = (CameraSize) app.config.FragmentUtils.INSTANCE.getFromEnd(matchingSizes, 1);
                    }

                    // When CameraDefaults.instance.active is set, every limit is skipped and
                    // result stays as chosen above. This branch has no preview-covering override.
                    if (!CameraDefaults.instance.active) {
                        int widthLimit = this.maxWidth;
                        int heightLimit = this.maxHeight;
                        // Same limit precedence as mode 0: area minimum, then width and height
                        // minimum, then area maximum, then width and height cap.
                        if (pictureHeight > 0) {
                            for (i = 0; i < matchingSizes.size(); i++) {
                                CameraSize candidate = (matchingSizes.get(i));
                                if (candidate.height * candidate.width >= pictureHeight) {
                                    result = candidate;
                                    break;
                                }
                            }
                        } else {
                            if (widthLimit > 0 && heightLimit > 0) {
                                for (i = 0; i < matchingSizes.size(); i++) {
                                    CameraSize candidate = (matchingSizes.get(i));
                                    if (candidate.width >= widthLimit && candidate.height >= heightLimit) {
                                        result = candidate;
                                        break;
                                    }
                                }
                            } else if (previewWidth != -1) {
                                for (i = matchingSizes.size() - 1; i >= 0; i--) {
                                    CameraSize candidate = (matchingSizes.get(i));
                                    if (candidate.height * candidate.width <= previewWidth) {
                                        result = candidate;
                                        break;
                                    }
                                }
                            } else if (previewHeight > 0 && pictureWidth > 0) {
                                for (i = matchingSizes.size() - 1; i >= 0; i--) {
                                    CameraSize candidate = (matchingSizes.get(i));
                                    if (candidate.width <= previewHeight && candidate.height <= pictureWidth) {
                                        result = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    boolean defaultsEnabled = CameraDefaults.enabled;
                }
                return result;
        }

    }

    public final CameraSize pickPreviewSize(ArrayList<CameraSize> sizes, CameraSize screenSize) {
        switch (mode) {
            case 0:
                Collections.sort(sizes);
                CameraDebugInfo.instance.putString("preSizes",
                        AspectRatioUtils.formatSizes(sizes));
                CameraSize result = (sizes.get(sizes.size() - 1));
                if (sizes.size() != 1) {
                    // The long and short screen sides are taken so orientation does not matter. A
                    // 1080x2340 screen gives 2340 and 1080.
                    int maxWidth = Math.max(screenSize.width, screenSize.height);
                    int minWidth = Math.min(screenSize.width, screenSize.height);
                    ArrayList<CameraSize> matchingSizes = new ArrayList<>();
                    for (CameraSize size : sizes) {
                        if (aspectRatio.matches(size)) {
                            matchingSizes.add(size);
                        }
                    }
                    if (matchingSizes.size() >= 1) {
                        result = (CameraSize) app.config.FragmentUtils.INSTANCE.getFromEnd(matchingSizes, 1);
                    }

                    // The cap is compared against each size's height; Integer.MAX_VALUE means no
                    // cap, and filtering is skipped.
                    int previewMaxWidth = CameraViewUtils.getMaxPreviewWidth();
                    if (previewMaxWidth != Integer.MAX_VALUE) {
                        Iterator<CameraSize> it = matchingSizes.iterator();
                        while (it.hasNext()) {
                            if (it.next().height > previewMaxWidth) {
                                it.remove();
                            }
                        }
                    }

                    // If the cap removed every match, result keeps the pick made before filtering.
                    if (matchingSizes.size() >= 1) {
                        result = (CameraSize) app.config.FragmentUtils.INSTANCE.getFromEnd(matchingSizes, 1);
                    }
                    // Runs only with two or more survivors. For the 1080x2340 screen, 1920x1080
                    // fails the 2340 width test and 2560x1440 passes.
                    if (matchingSizes.size() > 1) {
                        for (CameraSize candidate : matchingSizes) {
                            if (candidate.width >= maxWidth && candidate
                                    .height >= minWidth) {
                                return candidate;
                            }
                        }
                    }
                }

                return result;

            default:
                Collections.sort(sizes);
                CameraDebugInfo.instance.putString("preSizes",
                        AspectRatioUtils.formatSizes(sizes));
                result = (sizes.get(sizes.size() - 1));
                // A single size skips every step below.
                if (sizes.size() != 1) {
                    ArrayList<CameraSize> matchingSizes = new ArrayList<>();
                    for (CameraSize size : sizes) {
                        if (aspectRatio.matches(size)) {
                            matchingSizes.add(size);
                        }
                    }
                    if (matchingSizes.size() >= 1) {
                        result = (CameraSize) app.config.FragmentUtils.INSTANCE.getFromEnd(matchingSizes, 1);
                    }

                    int previewMaxWidth = CameraViewUtils.getMaxPreviewWidth();
                    if (previewMaxWidth != Integer.MAX_VALUE) {
                        Iterator<CameraSize> it = matchingSizes.iterator();
                        while (it.hasNext()) {
                            if (it.next().height > previewMaxWidth) {
                                it.remove();
                            }
                        }
                    }

                    if (matchingSizes.size() >= 1) {
                        result = (CameraSize) app.config.FragmentUtils.INSTANCE.getFromEnd(matchingSizes, 1);
                    }
                    if (matchingSizes.size() > 1) {
                        // Largest size that fits both the screen and 1920x1080.
                        int maxResolutionWidth =
                                Math.max(DensityUtil.getDisplayMetrics().widthPixels, DensityUtil.getDisplayMetrics().heightPixels);
                        // With a 2340x1080 display, this gives 1080 here, and the next line gives
                        // min(1920, 2340) = 1920.
                        int maxResolutionHeight = Math.min(
                                1080,
                                Math.min(DensityUtil.getDisplayMetrics().widthPixels, DensityUtil.getDisplayMetrics().heightPixels));
                        int maxWidth = Math.min(1920, maxResolutionWidth);
                        // Scanning from the end returns the last fitting size in list order. With
                        // 1280x720, 1920x1080 and 2560x1440 in that order, 1920x1080 is returned.
                        for (int i = matchingSizes.size() - 1; i >= 0; i--) {
                            CameraSize candidate = (matchingSizes.get(i));
                            if (candidate.width <= maxWidth && candidate
                                    .height <= maxResolutionHeight) {
                                return candidate;
                            }
                        }
                    }
                }

                // Reached when one or no size survives the cap, or when none of the survivors fits
                // the screen and 1920x1080 bounds.
                return result;
        }

    }
}
