/*
 * Draws an interactive crop frame over a photo and lets one or two fingers resize or move it.
 * Outside the frame it paints a dimming mask with marker images at the corners; in equal-ratio
 * mode the mask surrounds a circle instead. The constructors call initView, which sizes the frame
 * from screen metrics read once when the class loads and builds every hit and border rectangle.
 * From then on, setDisplayBottom and updateCropRect keep maxCropRect, cropBounds, cropRect and the
 * handle rectangles derived from them in step. On each move, onTouchEvent asks clampDelta, which
 * relies on canMove, how far an edge may travel, then calls updateCropRect and invalidates.
 */
package com.gardera.quizai.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.gardera.quizai.R;

import app.core.ServiceLocator;
import app.device2.DeviceUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.tasks.Logger2;
import util.DensityUtil;

public class PhotoCropView extends View {
  /**
   * Debug-level traces (level 3) record which drag branch each move event takes.
   */
  public static final Logger2 LOG = Logger2.getLogger("CameraCropView");
  /**
   * The largest area the frame may cover, in view pixels. setDisplayBottom fills it as
   * (handleRadius/2, handleRadius/2, viewWidth - handleRadius/2, displayBottom). With the starting
   * handleRadius of 1, integer division makes the inset 0.
   */
  public final RectF maxCropRect = new RectF();
  /**
   * The clamp limits for every crop edge: updateCropRect clips to it, and canMove and clampDelta
   * measure room against it. initView copies it from maxCropRect, and setDisplayBottom only ever
   * lowers its bottom.
   */
  public final RectF cropBounds = new RectF();
  /** Where the photo lies in the view; the ratios below place the crop edges inside it. */
  public final RectF imageRect = new RectF();
  public float leftRatio;
  public float topRatio;
  public float rightRatio;
  public float bottomRatio;
  /**
   * An integer snapshot of cropRect taken at the start of each move event, so the area the frame
   * left can be added to the redraw region.
   */
  public final Rect cropRectInt = new Rect();
  /**
   * Used by both maskPaint and maskBorderPaint, so the dim band outside the frame and the
   * rounded-corner slivers inside it match.
   */
  public final int maskColor = getResources().getColor(R.color.color_usp_opacity_80);
  public final int lineColor = getResources().getColor(R.color.color_white);
  public final int handleColor = getResources().getColor(R.color.color_white);
  /**
   * Reused for the circular window in equal-ratio mode and reset on every frame, so no earlier
   * shape builds up.
   */
  public final Path circlePath = new Path();
  /**
   * Fills the crop rect and then, once SRC_OUT is set on it, cuts the rounded window out of that
   * fill.
   */
  public final Paint maskPaint = new Paint();
  public final Paint whitePaint = new Paint();
  public final Paint whiteLinePaint = new Paint();
  /**
   * Paints the four dim bands outside the crop rect, and in equal-ratio mode the whole canvas
   * outside the circle.
   */
  public final Paint maskBorderPaint = new Paint();
  public final Paint linePaint = new Paint();
  public final Paint handlePaint = new Paint();
  /**
   * The dirty region passed to invalidate(Rect) after a move outside equal-ratio mode.
   */
  public final Rect invalidateRect = new Rect();
  /**
   * Together with minSize, sets the width below which clampDelta refuses to shrink the frame
   * further through the left or right edge.
   */
  public final int minWidth = DensityUtil.dp2px(30f);
  /**
   * onDraw draws these marker images just inside the crop rect corners. The right and bottom
   * images are offset by their own width or height so they sit flush with those edges.
   */
  public final Bitmap topLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_top_left_select_bar);
  public final Bitmap bottomLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_bottom_left_select_bar);
  public final Bitmap topRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_top_right_select_bar);
  public final Bitmap bottomRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_bottom_right_select_bar);
  /**
   * In equal-ratio mode corners cannot be grabbed on first touch, an edge drag also moves both
   * perpendicular edges by half the delta so width and height change by the same amount, and the
   * mask becomes a circle.
   */
  public boolean isEqualRatio = false;
  /**
   * Half the side of each square corner hit zone. It is also the gap each edge strip leaves at
   * both ends, so a touch near a corner selects the corner.
   */
  public float cornerSize = DensityUtil.dp2px(30f);
  /**
   * Half the thickness of the edge hit strips; initView reads it from a dimension resource before
   * building them.
   */
  public int handleWidth;
  /**
   * Thickness of the border strip rectangles that run just inside the frame.
   */
  public int lineWidth;
  /**
   * The live crop rectangle in view coordinates. It stays null until initView creates it, and
   * updateCropRect returns early while it is null.
   */
  public RectF cropRect;
  /**
   * The four dim bands outside the crop rect, refilled on every onDraw.
   */
  public RectF topMaskRect;
  public RectF bottomMaskRect;
  public RectF leftMaskRect;
  public RectF rightMaskRect;
  /**
   * Edge hit strips that updateCropRect rebuilds from cropRect after every change; ACTION_DOWN
   * sorts them before hit-testing.
   */
  public RectF bottomHandle;
  public RectF topHandle;
  public RectF leftHandle;
  public RectF rightHandle;
  /**
   * Square corner hit zones centered on the cropRect corners, each reaching cornerSize beyond the
   * frame.
   */
  public RectF topLeftCorner;
  public RectF topRightCorner;
  public RectF bottomLeftCorner;
  public RectF bottomRightCorner;
  /**
   * Border strips just inside cropRect, rebuilt together with the handles.
   */
  public RectF topLine;
  public RectF bottomLine;
  public RectF leftLine;
  public RectF rightLine;
  public final RectF initialCropRect = new RectF();
  /**
   * Spans the whole screen (shortSide by longSide). In equal-ratio mode the mask fills it
   * everywhere outside the circle.
   */
  public RectF canvasBounds;
  /**
   * The reference size for whole-frame drags. It starts as cropRect inset by 150px on each side
   * and is reset to cropRect on every finger up or cancel. While the frame is smaller than it, a
   * drag inside the frame grows the frame instead of moving it.
   */
  public RectF innerRect;
  /**
   * Screen extents with the navigation bar taken off the height, ordered so that longSide >=
   * shortSide in either orientation.
   */
  public int longSide;
  public int shortSide;
  /**
   * The lowest y the frame may reach. setDisplayBottom accepts a new value only if it is at or
   * above the current bottom.
   */
  public int displayBottom;
  /**
   * Controls both the maxCropRect inset and the radius of the equal-ratio edge dots. It starts at
   * 1 (inset 0) and setIsEqualRatio raises it to 8dp.
   */
  public int handleRadius = 1;
  /**
   * First-finger position at the last move that was applied. Deltas are measured from here and
   * truncated to whole pixels.
   */
  public float lastTouchX;
  public float lastTouchY;
  /**
   * The minimum gap canMove and clampDelta keep between opposite edges (30dp).
   */
  public int minSize = DensityUtil.dp2px(30f);
  /**
   * Integer size of innerRect, cached for the comparisons made during whole-frame drags.
   */
  public int innerWidth;
  public int innerHeight;

  // Touch areas are checked in this order; the list in onTouchEvent must match it
  public final ArrayList<ResizeEdge> handleOrder = new ArrayList<>(
      Arrays.asList(
          ResizeEdge.LEFT_TOP,
          ResizeEdge.RIGHT_BOTTOM,
          ResizeEdge.TOP_RIGHT,
          ResizeEdge.BOTTOM_LEFT,
          ResizeEdge.LEFT,
          ResizeEdge.RIGHT,
          ResizeEdge.TOP,
          ResizeEdge.BOTTOM,
          ResizeEdge.ALL
      )
  );

  /**
   * Width of the frame area; initView sets it to shortSide, not to the measured view width.
   */
  public int viewWidth;
  /**
   * SRC_OUT mode used to cut the rounded window out of the mask. It acts on the software layer
   * chosen in initView.
   */
  public PorterDuffXfermode clearXfermode;
  /**
   * Second-finger position at the last move that was applied. ACTION_POINTER_DOWN seeds it so the
   * first delta is zero.
   */
  public float lastPointerX;
  public float lastPointerY;
  /**
   * The part the first finger is dragging. NONE, or any value without a case, makes move events do
   * nothing for that finger.
   */
  public ResizeEdge currentHandle;

  /**
   * The part the second finger is dragging. ACTION_POINTER_DOWN chooses it without excluding
   * corners in equal-ratio mode.
   */
  public ResizeEdge secondHandle;
  /**
   * Second-finger coordinates from the latest event. Its drag is applied only while both values
   * are positive.
   */
  public float secondPointerX;
  public float secondPointerY;
  /**
   * Action indexes recorded for each finger, or -1 when unset. ACTION_POINTER_UP compares the
   * lifted index with them to clear the matching handle.
   */
  public int primaryPointerIndex;
  public int secondaryPointerIndex;

  /**
   * Every constructor resets the pointer state to NONE and -1 before initView, so the first
   * ACTION_DOWN claims the primary slot.
   */
  public PhotoCropView(Context context) {
    super(context);
    currentHandle = ResizeEdge.NONE;
    secondHandle = ResizeEdge.NONE;
    secondPointerX = 0F;
    secondPointerY = 0F;
    primaryPointerIndex = -1;
    secondaryPointerIndex = -1;
    initView();
  }

  /**
   * Physical screen metrics read once when the class loads. initView derives the frame size from
   * these rather than from the view's measured size.
   */
  public static final int SCREEN_HEIGHT;
  public static final int SCREEN_WIDTH;
  public static final int NAVIGATION_BAR_HEIGHT;

  static {
    // Height prefers the real metrics of the default display, which include system bars. If that
    // is unavailable it falls back to DensityUtil's metrics, and if that throws, to the
    // application resources. ServiceLocator.appContext must be set before this class is loaded.
    WindowManager windowManager = (WindowManager) ServiceLocator.appContext.getSystemService(Context.WINDOW_SERVICE);
    int heightPixels;
    if (windowManager == null) {
      try {
        heightPixels = DensityUtil.getDisplayMetrics().heightPixels;
      } catch (Exception e) {
        heightPixels = DeviceUtils.application.getResources().getDisplayMetrics().heightPixels;
      }
    } else {
      DisplayMetrics metrics = new DisplayMetrics();
      Display defaultDisplay = windowManager.getDefaultDisplay();
      if (defaultDisplay != null) {
        defaultDisplay.getRealMetrics(metrics);
        heightPixels = metrics.heightPixels;
      } else {
        try {
          heightPixels = DensityUtil.getDisplayMetrics().heightPixels;
        } catch (Exception e) {
          heightPixels = DeviceUtils.application.getResources().getDisplayMetrics().heightPixels;
        }
      }
    }
    SCREEN_HEIGHT = heightPixels;
    WindowManager widthWindowManager = (WindowManager) ServiceLocator.appContext.getSystemService(Context.WINDOW_SERVICE);
    int widthPixels;
    // The labelled block lets a successful real-metrics read leave with break readWidth and skip
    // the fallbacks. An exception from the display is printed, and control then drops into the
    // same fallbacks.
    readWidth:
    {
      if (widthWindowManager == null) {
        try {
          widthPixels = DensityUtil.getDisplayMetrics().widthPixels;
        } catch (Exception e) {
          widthPixels = DeviceUtils.application.getResources().getDisplayMetrics().widthPixels;
        }
      } else {
        try {
          if (widthWindowManager.getDefaultDisplay() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            widthWindowManager.getDefaultDisplay().getRealMetrics(metrics);
            widthPixels = metrics.widthPixels;
            break readWidth;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          widthPixels = DensityUtil.getDisplayMetrics().widthPixels;
        } catch (Exception e) {
          widthPixels = DeviceUtils.application.getResources().getDisplayMetrics().widthPixels;
        }
      }
    }
    SCREEN_WIDTH = widthPixels;
    // initView subtracts this from the screen height when computing longSide and shortSide.
    NAVIGATION_BAR_HEIGHT = ImmersionBar.getNavigationBarHeight(DeviceUtils.application);
  }

  public PhotoCropView(Context context, AttributeSet attrs) {
    super(context, attrs);
    currentHandle = ResizeEdge.NONE;
    secondHandle = ResizeEdge.NONE;
    secondPointerX = 0F;
    secondPointerY = 0F;
    primaryPointerIndex = -1;
    secondaryPointerIndex = -1;
    initView();
  }

  public PhotoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    currentHandle = ResizeEdge.NONE;
    secondHandle = ResizeEdge.NONE;
    secondPointerX = 0F;
    secondPointerY = 0F;
    primaryPointerIndex = -1;
    secondaryPointerIndex = -1;
    initView();
  }

  /**
   * Reports whether value lies within 5px of target, both ends inclusive. For example, 103 against
   * 100 is true and 106 is false. Whole-frame drags use it to tell whether an edge rests on its
   * bound.
   */
  public static boolean isWithinTolerance(float value, float target) {
    float tolerance = 5F;
    return value >= target - tolerance && value <= target + tolerance;
  }

  /**
   * Also sets handleRadius to 8dp. That sizes the edge dots in onDraw, and it widens the
   * maxCropRect inset only when setDisplayBottom runs next.
   */
  public void setIsEqualRatio(boolean isEqualRatio) {
    this.isEqualRatio = isEqualRatio;
    this.handleRadius = DensityUtil.dp2px(8F);
  }

  /**
   * Clips each edge to cropBounds independently. It does not enforce the minimum size, which
   * clampDelta handles for its callers. It then rebuilds every hit and border rectangle from the
   * result, so hit-testing always follows the drawn frame.
   */
  public final void updateCropRect(float left, float top, float right, float bottom) {
    if (cropRect == null) return;

    // Clamp to bounds
    float clampedLeft = Math.max(left, cropBounds.left);
    float clampedRight = Math.min(right, cropBounds.right);
    float clampedTop = Math.max(top, cropBounds.top);
    float clampedBottom = Math.min(bottom, cropBounds.bottom);

    cropRect.set(clampedLeft, clampedTop, clampedRight, clampedBottom);

    // Update all handles
    topHandle.set(
        cropRect.left + cornerSize,
        cropRect.top - handleWidth,
        cropRect.right - cornerSize,
        cropRect.top + handleWidth
    );
    bottomHandle.set(
        cropRect.left + cornerSize,
        cropRect.bottom - handleWidth,
        cropRect.right - cornerSize,
        cropRect.bottom + handleWidth
    );
    leftHandle.set(
        cropRect.left - handleWidth,
        cropRect.top + cornerSize,
        cropRect.left + handleWidth,
        cropRect.bottom - cornerSize
    );
    rightHandle.set(
        cropRect.right - handleWidth,
        cropRect.top + cornerSize,
        cropRect.right + handleWidth,
        cropRect.bottom - cornerSize
    );
    // Each corner square is 2*cornerSize wide and centered on its corner, so it also catches
    // touches just outside the frame.
    topLeftCorner.set(
        cropRect.left - cornerSize,
        cropRect.top - cornerSize,
        cropRect.left + cornerSize,
        cropRect.top + cornerSize
    );
    bottomRightCorner.set(
        cropRect.right - cornerSize,
        cropRect.bottom - cornerSize,
        cropRect.right + cornerSize,
        cropRect.bottom + cornerSize
    );
    topRightCorner.set(
        cropRect.right - cornerSize,
        cropRect.top - cornerSize,
        cropRect.right + cornerSize,
        cropRect.top + cornerSize
    );
    bottomLeftCorner.set(
        cropRect.left - cornerSize,
        cropRect.bottom - cornerSize,
        cropRect.left + cornerSize,
        cropRect.bottom + cornerSize
    );

    // Update lines
    topLine.set(
        cropRect.left,
        cropRect.top,
        cropRect.right,
        cropRect.top + lineWidth
    );
    bottomLine.set(
        cropRect.left,
        cropRect.bottom - lineWidth,
        cropRect.right,
        cropRect.bottom
    );
    leftLine.set(
        cropRect.left,
        cropRect.top + lineWidth,
        cropRect.left + lineWidth,
        cropRect.bottom - lineWidth
    );
    rightLine.set(
        cropRect.right - lineWidth,
        cropRect.top + lineWidth,
        cropRect.right,
        cropRect.bottom - lineWidth
    );

    if (initialCropRect != null) {
      initialCropRect.width();
      initialCropRect.width();
      initialCropRect.height();
      initialCropRect.height();
    }
  }

  public final void initView() {
    // A software layer is needed so the SRC_OUT xfermode and the XOR clipPath in onDraw act on
    // this view's own pixels.
    this.setLayerType(LAYER_TYPE_SOFTWARE, null);

    Context context = this.getContext();
    ImmersionBar.getNavigationBarHeight(context);
    this.minSize = DensityUtil.dp2px(30f);
    this.cornerSize = DensityUtil.dp2px(30f);
    // Example: a 1080x2400 screen with a 120px bar gives longSide 2280 and shortSide 1080. In
    // landscape, 2400x1080 gives shortSide 960 and longSide 2400.
    shortSide = PhotoCropView.SCREEN_WIDTH;
    longSide = PhotoCropView.SCREEN_HEIGHT - PhotoCropView.NAVIGATION_BAR_HEIGHT;
    if (PhotoCropView.SCREEN_WIDTH > longSide) {
      shortSide = PhotoCropView.SCREEN_HEIGHT - PhotoCropView.NAVIGATION_BAR_HEIGHT;
      longSide = PhotoCropView.SCREEN_WIDTH;
    }

    this.viewWidth = shortSide;
    // Leaves 132dp free below the frame. At density 3 that gives 2280 - 396 = 1884.
    displayBottom = longSide - DensityUtil.dp2px(132f);
    this.clearXfermode = new PorterDuffXfermode(
        PorterDuff.Mode.SRC_OUT);

    this.maskPaint.setColor(this.maskColor);
    this.maskPaint.setAntiAlias(true);
    this.whitePaint.setColor(Color.WHITE);
    this.whiteLinePaint.setColor(Color.WHITE);
    maskBorderPaint.setColor(maskColor);
    this.linePaint.setColor(this.lineColor);
    this.linePaint.setAntiAlias(true);
    this.handlePaint.setColor(this.handleColor);
    this.handlePaint.setAntiAlias(true);
    // At this point isEqualRatio still holds its initial value, because the constructors reach
    // here before any setter can run.
    if (isEqualRatio) {
      linePaint.setColor(0);
      handlePaint.setColor(0);
    }
    // Passing the value just stored passes setDisplayBottom's check, so maxCropRect is filled
    // here. cropRect is still null, so the handle refresh is skipped; this matters because the
    // handle rectangles do not exist yet.
    this.setDisplayBottom(displayBottom);
    // The frame starts out covering the whole allowed area, with the cropRect copy truncated to
    // whole pixels.
    this.cropBounds.set(this.maxCropRect);
    this.cropRect = new RectF((int) maxCropRect.left, (int) maxCropRect.top, (int) maxCropRect.right,
        (int) maxCropRect.bottom);
    // With maxCropRect at (0,0,1080,1884), innerRect becomes (150,150,930,1734), giving innerWidth
    // 780 and innerHeight 1584.
    innerRect = new RectF(this.cropRect.left + 150, this.cropRect.top + 150,
        this.cropRect.right - 150, this.cropRect.bottom - 150);
    innerWidth = (int) (innerRect.right - innerRect.left);
    innerHeight = (int) (innerRect.bottom - innerRect.top);
    // handleWidth must be read before the handle rectangles below are built from it.
    this.handleWidth = (int) this.getResources()
        .getDimensionPixelSize(R.dimen.common_photo_crop_select_width);
    this.topHandle = new RectF(this.cropRect.left + this.cornerSize,
        this.cropRect.top - this.handleWidth, this.cropRect.right - this.cornerSize,
        this.cropRect.top + this.handleWidth);
    this.bottomHandle = new RectF(this.cropRect.left + this.cornerSize,
        this.cropRect.bottom - this.handleWidth, this.cropRect.right - this.cornerSize,
        this.cropRect.bottom + this.handleWidth);
    this.leftHandle = new RectF(this.cropRect.left - this.handleWidth,
        this.cropRect.top + this.cornerSize, this.cropRect.left + this.handleWidth,
        this.cropRect.bottom - this.cornerSize);
    this.rightHandle = new RectF(this.cropRect.right - this.handleWidth,
        this.cropRect.top + this.cornerSize, this.cropRect.right + this.handleWidth,
        this.cropRect.bottom - this.cornerSize);
    this.topLeftCorner = new RectF(this.cropRect.left - this.cornerSize,
        this.cropRect.top - this.cornerSize, this.cropRect.left + this.cornerSize,
        this.cropRect.top + this.cornerSize);
    this.bottomRightCorner = new RectF(this.cropRect.right - this.cornerSize,
        this.cropRect.bottom - this.cornerSize, this.cropRect.right + this.cornerSize,
        this.cropRect.bottom + this.cornerSize);
    this.topRightCorner = new RectF(this.cropRect.right - this.cornerSize,
        this.cropRect.top - this.cornerSize, this.cropRect.right + this.cornerSize,
        this.cropRect.top + this.cornerSize);
    this.bottomLeftCorner = new RectF(this.cropRect.left - this.cornerSize,
        this.cropRect.bottom - this.cornerSize, this.cropRect.left + this.cornerSize,
        this.cropRect.bottom + this.cornerSize);
    this.lineWidth = (int) this.getResources()
        .getDimensionPixelSize(R.dimen.common_photo_crop_line_width);
    this.topLine = new RectF(this.cropRect.left, this.cropRect.top, this.cropRect.right,
        this.cropRect.top + this.lineWidth);
    this.bottomLine = new RectF(this.cropRect.left, this.cropRect.bottom - this.lineWidth,
        this.cropRect.right, this.cropRect.bottom);
    this.leftLine = new RectF(this.cropRect.left, this.cropRect.top + this.lineWidth,
        this.cropRect.left + this.lineWidth, this.cropRect.bottom - this.lineWidth);
    this.rightLine = new RectF(this.cropRect.right - this.lineWidth, this.cropRect.top + this.lineWidth,
        this.cropRect.right, this.cropRect.bottom - this.lineWidth);
    this.topMaskRect = new RectF();
    this.bottomMaskRect = new RectF();
    this.leftMaskRect = new RectF();
    this.rightMaskRect = new RectF();
    this.canvasBounds = new RectF(0.0F, 0.0F, (float) shortSide, (float) longSide);
  }

  /**
   * Checks whether edge can move by delta while staying strictly inside cropBounds and more than
   * minSize from the opposite edge. Example with minSize 90, left 100 and right 400: delta +200
   * gives 300 < 310, true; +220 gives 320, false. A delta of zero, and any edge other than the
   * four sides, gives false.
   */
  public final boolean canMove(ResizeEdge edge, float delta) {
    if (delta == 0.0F) {
      return false;
    } else if (edge == ResizeEdge.LEFT) {
      return delta > 0.0F && cropRect.left + delta < cropRect.right - (float) this.minSize
          || delta < 0.0F && cropRect.left + delta > this.cropBounds.left;
    } else if (edge == ResizeEdge.RIGHT) {
      return delta > 0.0F && cropRect.right + delta < this.cropBounds.right
          || delta < 0.0F && cropRect.right + delta > cropRect.left + (float) this.minSize;
    } else if (edge == ResizeEdge.TOP) {
      return delta > 0.0F && cropRect.top + delta < cropRect.bottom - (float) this.minSize
          || delta < 0.0F && cropRect.top + delta > this.cropBounds.top;
    } else if (edge == ResizeEdge.BOTTOM) {
      return delta > 0.0F && cropRect.bottom + delta < this.cropBounds.bottom
          || delta < 0.0F && cropRect.bottom + delta > cropRect.top + (float) this.minSize;
    } else {
      return false;
    }
  }

  /**
   * Returns how much of delta the edge may actually move. If canMove allows the whole step (and in
   * equal-ratio mode, half the step on both perpendicular edges), it returns delta unchanged.
   * Otherwise it clips to the bound or to minSize. The perpendicular checks call back with
   * isEqualRatio false, so the recursion is one level deep. Edges other than the four sides pass
   * delta through untouched.
   */
  public final float clampDelta(ResizeEdge edge, boolean isEqualRatio, float delta) {
    if (delta == 0.0F) {
      return 0.0F;
    } else if (edge == ResizeEdge.LEFT) {
      // Shrinking is refused once the width is below max(minWidth, minSize). Growing is still
      // allowed.
      if (delta > 0.0F && cropRect.width() < Math.max(this.minWidth, this.minSize)) {
        return 0.0F;
      } else {
        boolean movable = canMove(ResizeEdge.LEFT, delta);
        if (isEqualRatio
            ? movable && this.canMove(ResizeEdge.TOP, delta / 2.0F) && this.canMove(ResizeEdge.BOTTOM, -delta / 2.0F)
            : movable) {
          return delta;
        }

        // Example: left 10, bound 0, delta -30 clips to -10.
        if (delta < 0.0F && cropRect.left + delta < this.cropBounds.left) {
          delta = this.cropBounds.left - cropRect.left;
        }

        // Example: left 100, right 400, minSize 90, delta +250 clips to 210, leaving a width of
        // exactly 90.
        if (delta > 0.0F && cropRect.left + delta > cropRect.right - (float) this.minSize) {
          delta = cropRect.right - (float) this.minSize - cropRect.left;
        }

        // Top moves by delta/2 and bottom by -delta/2; each clip is doubled back into left-edge
        // units. For a growing (negative) delta, Math.max keeps the value nearest zero, which is
        // the tightest limit. Example: delta -40 with only 15px of room above gives
        // clampDelta(TOP,false,-20) = -15, doubled to -30, so the result is max(-40,-30) = -30.
        if (isEqualRatio) {
          float maxDelta = Math.max(delta,
              this.clampDelta(ResizeEdge.TOP, false, delta / 2.0F) * 2.0F);
          delta = Math.max(maxDelta,
              this.clampDelta(ResizeEdge.BOTTOM, false,
                  -maxDelta / 2.0F) * -2.0F);
        }

        return delta;
      }
    } else if (edge == ResizeEdge.RIGHT) {
      // Mirrors the left edge. Here growth is a positive delta, so Math.min below keeps the
      // tightest limit.
      if (delta < 0.0F && cropRect.width() < Math.max(this.minWidth, this.minSize)) {
        return 0.0F;
      } else {
        boolean movable = canMove(ResizeEdge.RIGHT, delta);
        if (isEqualRatio
            ? movable && this.canMove(ResizeEdge.BOTTOM, delta / 2.0F) && this.canMove(ResizeEdge.TOP, -delta / 2.0F)
            : movable) {
          return delta;
        }

        if (delta > 0.0F && cropRect.right + delta > this.cropBounds.right) {
          delta = this.cropBounds.right - cropRect.right;
        }

        if (delta < 0.0F && cropRect.right + delta < cropRect.left + (float) this.minSize) {
          delta = cropRect.left + (float) this.minSize - cropRect.right;
        }

        if (isEqualRatio) {
          float minDelta = Math.min(delta,
              this.clampDelta(ResizeEdge.TOP, false,
                  -delta / 2.0F) * -2.0F);
          delta = Math.min(minDelta,
              this.clampDelta(ResizeEdge.BOTTOM, false, minDelta / 2.0F) * 2.0F);
        }

        return delta;
      }
    } else if (edge == ResizeEdge.TOP) {
      // Top and bottom guard only on minSize, not on minWidth.
      if (delta > 0.0F && cropRect.height() < this.minSize) {
        return 0.0F;
      } else {
        boolean movable = canMove(ResizeEdge.TOP, delta);
        if (isEqualRatio
            ? movable && this.canMove(ResizeEdge.LEFT, delta / 2.0F) && this.canMove(ResizeEdge.RIGHT, -delta / 2.0F)
            : movable) {
          return delta;
        }

        // Outside equal-ratio mode, a shrinking step that still leaves minSize is accepted as is.
        if (!isEqualRatio && delta > 0.0F && cropRect.top + delta < cropRect.bottom - (float) this.minSize) {
          return delta;
        }

        if (delta < 0.0F && cropRect.top + delta > cropRect.top) {
          return delta;
        }

        if (delta < 0.0F && cropRect.top + delta < this.cropBounds.top) {
          delta = this.cropBounds.top - cropRect.top;
        }

        if (delta > 0.0F && cropRect.top + delta > cropRect.bottom - (float) this.minSize) {
          delta = cropRect.bottom - (float) this.minSize - cropRect.top;
        }

        // In equal-ratio mode the left and right edges take half of a top-edge step each, the
        // reverse of the left-edge case.
        if (isEqualRatio) {
          float maxDelta = Math.max(delta,
              this.clampDelta(ResizeEdge.LEFT, false, delta / 2.0F) * 2.0F);
          delta = Math.max(maxDelta,
              this.clampDelta(ResizeEdge.RIGHT, false,
                  -maxDelta / 2.0F) * -2.0F);
        }

        return delta;
      }
    } else if (edge == ResizeEdge.BOTTOM) {
      // Mirrors the top edge, with growth as a positive delta clipped through Math.min.
      if (delta < 0.0F && cropRect.height() < this.minSize) {
        return 0.0F;
      } else {
        boolean movable = canMove(ResizeEdge.BOTTOM, delta);
        if (isEqualRatio
            ? movable && this.canMove(ResizeEdge.RIGHT, delta / 2.0F) && this.canMove(ResizeEdge.LEFT, -delta / 2.0F)
            : movable) {
          return delta;
        }

        if (delta > 0.0F && cropRect.bottom + delta > this.cropBounds.bottom) {
          delta = this.cropBounds.bottom - cropRect.bottom;
        }

        if (delta < 0.0F && cropRect.bottom + delta < cropRect.top + (float) this.minSize) {
          delta = cropRect.top + (float) this.minSize - cropRect.bottom;
        }

        if (isEqualRatio) {
          float minDelta = Math.min(delta,
              this.clampDelta(ResizeEdge.LEFT, false,
                  -delta / 2.0F) * -2.0F);
          delta = Math.min(minDelta,
              this.clampDelta(ResizeEdge.RIGHT, false, minDelta / 2.0F) * 2.0F);
        }

        return delta;
      }
    } else {
      return delta;
    }
  }

  /**
   * Accepts the new bottom only when none is set yet or when it does not lie lower than the
   * current one. Example with current 1884: 1700 is accepted and pulls cropBounds and cropRect up
   * to 1700; 2000 is ignored. Nothing happens while handleRadius is 0.
   */
  public void setDisplayBottom(final int displayBottom) {
    if (this.displayBottom <= 0 || displayBottom <= this.displayBottom) {
      this.displayBottom = displayBottom;
      if (this.handleRadius != 0) {
        int adjustedRadius = this.handleRadius / 2;
        this.maxCropRect.left = (float) (adjustedRadius);
        this.maxCropRect.top = (float) (adjustedRadius);
        this.maxCropRect.right = (float) (this.viewWidth - adjustedRadius);
        this.maxCropRect.bottom = (float) displayBottom;
        if (this.cropBounds != null) {
          // The min keeps cropBounds and cropRect from ever moving down here, even though
          // maxCropRect takes the new value directly.
          this.cropBounds.bottom = Math.min(this.maxCropRect.bottom, this.cropBounds.bottom);
        }

        if (this.cropRect != null) {
          this.cropRect.bottom = Math.min(this.maxCropRect.bottom, this.cropRect.bottom);
          // Refreshes the handles and border strips so they follow the clipped bottom before the
          // redraw.
          this.updateCropRect(this.cropRect.left, this.cropRect.top, this.cropRect.right, this.cropRect.bottom);
        }

        this.invalidate();
      }
    }
  }

  public void setIDrawCallBack(final ThemeListener callback) {
  }

  @Override
  public final boolean dispatchKeyEvent(final KeyEvent event) {
    return super.dispatchKeyEvent(event);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Returns the live rectangle, not a copy. Editing it bypasses updateCropRect's clamping and
   * handle rebuild.
   */
  public RectF getCropRect() {
    return this.cropRect;
  }

  public RectF getMaxCropRect() {
    return this.maxCropRect;
  }

  @Override
  public final void onDraw(final Canvas canvas) {
    Path path = this.circlePath;
    boolean isEqual = isEqualRatio;

    // Equal-ratio mode: a circle centered on the frame, with radius half the frame height, is
    // XOR-clipped against the full-screen rect. As a result only the area outside the circle is
    // dimmed.
    if (isEqual) {
      try {
        Paint maskPaint = this.maskBorderPaint;
        RectF maskRect = canvasBounds;
        RectF cropRect = this.cropRect;
        canvas.save();
        path.reset();
        path.addCircle(
            (cropRect.right + cropRect.left) / 2.0f,
            (cropRect.bottom + cropRect.top) / 2.0f,
            (cropRect.bottom - cropRect.top) / 2.0f,
            Path.Direction.CW
        );
        canvas.clipPath(path, Region.Op.XOR);
        canvas.drawRect(maskRect, maskPaint);
        canvas.restore();
      } catch (Exception ex) {
        ex.printStackTrace();
        canvas.restore();
        this.topMaskRect.set(0.0F, 0.0F, (float) this.viewWidth, cropRect.top);
        this.bottomMaskRect.set(0.0F, cropRect.bottom, (float) this.viewWidth, (float) this.longSide);
        this.leftMaskRect.set(0.0F, this.cropRect.top, this.cropRect.left, this.cropRect.bottom);
        this.rightMaskRect.set(this.cropRect.right, this.cropRect.top, (float) this.viewWidth, this.cropRect.bottom);
        canvas.drawRect(this.topMaskRect, this.maskBorderPaint);
        canvas.drawRect(this.bottomMaskRect, this.maskBorderPaint);
        canvas.drawRect(this.leftMaskRect, this.maskBorderPaint);
        canvas.drawRect(this.rightMaskRect, this.maskBorderPaint);
      }

      Paint paint3 = this.linePaint;

      // Dots sit at the midpoint of each edge, with radius handleRadius/2 in integer math; for
      // example, 24px gives 12.
      canvas.drawCircle(this.cropRect.centerX(), this.cropRect.top, this.handleRadius / 2, paint3);
      canvas.drawCircle(this.cropRect.centerX(), this.cropRect.bottom, this.handleRadius / 2, paint3);
      canvas.drawCircle(this.cropRect.left, this.cropRect.centerY(), this.handleRadius / 2, paint3);
      canvas.drawCircle(this.cropRect.right, this.cropRect.centerY(), this.handleRadius / 2, paint3);
    } else {
      // The top and bottom bands span the full width. The left and right bands span only the frame
      // height, so no area is dimmed twice.
      this.topMaskRect.set(0.0F, 0.0F, (float) this.viewWidth, cropRect.top);
      this.bottomMaskRect.set(0.0F, cropRect.bottom, (float) this.viewWidth, (float) this.longSide);
      this.leftMaskRect.set(0.0F, this.cropRect.top, this.cropRect.left, this.cropRect.bottom);
      this.rightMaskRect.set(this.cropRect.right, this.cropRect.top, (float) this.viewWidth, this.cropRect.bottom);
      canvas.drawRect(this.topMaskRect, this.maskBorderPaint);
      canvas.drawRect(this.bottomMaskRect, this.maskBorderPaint);
      canvas.drawRect(this.leftMaskRect, this.maskBorderPaint);
      canvas.drawRect(this.rightMaskRect, this.maskBorderPaint);
      Paint maskPaint = this.maskPaint;

      // The frame is filled and then drawn over with SRC_OUT as a rounded rect of radius 16. That
      // clears the interior and leaves only the corner slivers outside the rounding dimmed. The
      // xfermode stays set on maskPaint afterwards.
      canvas.drawRect(this.cropRect, maskPaint);
      maskPaint.setXfermode(this.clearXfermode);
      canvas.drawRoundRect(this.cropRect, 16.0f, 16.0f, maskPaint);

      Paint handlePaint = this.handlePaint;
      // The corner of the active handle is drawn with handlePaint, the others with linePaint
      ResizeEdge edge = this.currentHandle;
      ResizeEdge all = ResizeEdge.ALL;
      Bitmap topLeftBitmap = this.topLeftBitmap;
      Bitmap bottomLeftBitmap = this.bottomLeftBitmap;
      Bitmap topRightBitmap = this.topRightBitmap;
      Bitmap bottomRightBitmap = this.bottomRightBitmap;
      // While the whole frame is being dragged, every corner image uses handlePaint.
      if (edge == all) {
        canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, handlePaint);
        canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, handlePaint);
        canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), handlePaint);
        canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), handlePaint);
      } else {
        if (edge == ResizeEdge.LEFT_TOP) {
          // 左上
          canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, handlePaint);
          canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, linePaint);
          canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), linePaint);
          canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), linePaint);
        } else if (edge == ResizeEdge.TOP_RIGHT) {
          // 右上
          canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, linePaint);
          canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, handlePaint);
          canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), linePaint);
          canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), linePaint);
        } else if (edge == ResizeEdge.RIGHT_BOTTOM) {
          // 右下
          canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, linePaint);
          canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, linePaint);
          canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), linePaint);
          canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), handlePaint);
        } else if (edge == ResizeEdge.BOTTOM_LEFT) {
          // 左下
          canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, linePaint);
          canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, linePaint);
          canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), handlePaint);
          canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), linePaint);
        } else {
          // 默认
          canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, linePaint);
          canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, linePaint);
          canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), linePaint);
          canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), linePaint);
        }
      }
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    int pointerCount = event.getPointerCount();
    boolean needHandle = true;
    // With one pointer left and only the secondary slot in use, the remaining finger is the second
    // one, so its position feeds secondPointerX/Y.
    if (pointerCount == 1 && primaryPointerIndex == -1 && secondaryPointerIndex != -1) {
      this.secondPointerX = event.getX();
      this.secondPointerY = event.getY();
    }

    // When no finger is tracked, the finger in this event claims the primary slot.
    if (primaryPointerIndex == -1 && secondaryPointerIndex == -1) {
      primaryPointerIndex = event.getActionIndex();
    }

    // With exactly two pointers, index 1 is taken as the second finger.
    if (event.getPointerCount() == 2) {
      this.secondPointerX = event.getX(1);
      this.secondPointerY = event.getY(1);
      if (secondaryPointerIndex == -1) {
        secondaryPointerIndex = event.getActionIndex();
      }
    }

    int actionType = event.getActionMasked();
    switch (actionType) {
      case MotionEvent.ACTION_DOWN: {
        // sort() swaps inverted coordinates. When the frame is narrower than 2*cornerSize, a
        // strip's left exceeds its right. Example: width 50 and cornerSize 90 give left = l+90 and
        // right = l-40, which sort() turns into (l-40, l+90) so contains() can match.
        topHandle.sort();
        rightHandle.sort();
        bottomHandle.sort();
        leftHandle.sort();
        float downX = event.getX();
        float downY = event.getY();
        lastTouchX = downX;
        lastTouchY = downY;
        // This list must stay aligned with handleOrder: corners, then edges, then the whole frame,
        // and the first area that contains the touch wins. The event is consumed even when nothing
        // is hit, so later move events still arrive.
        List<RectF> items = Arrays.asList(
            topLeftCorner, bottomRightCorner, topRightCorner, bottomLeftCorner,
            leftHandle, rightHandle, topHandle, bottomHandle, cropRect
        );
        ArrayList<RectF> touchAreas = new ArrayList<>(items);
        currentHandle = ResizeEdge.NONE;
        for (int i = 0; i < touchAreas.size(); ++i) {
          RectF area = touchAreas.get(i);
          ResizeEdge edge = handleOrder.get(i);
          // Corners are not draggable in equal-ratio mode
          if (area.contains(downX, downY) && (i >= 4 || !isEqualRatio)) {
            currentHandle = edge;
            return true;
          }
        }
        return true;
      }
      case MotionEvent.ACTION_MOVE: {
        // Captures the frame before it changes so the redraw below also covers the area it leaves.
        cropRect.roundOut(cropRectInt);
        int dyAbs = (int) Math.abs(y - lastTouchY);
        int dxAbs = (int) Math.abs(x - lastTouchX);
        // Deltas are truncated to whole pixels. A move under 1px on both axes changes nothing and
        // leaves lastTouch unchanged, so small steps add up until they reach a pixel.
        if (dxAbs > 0 || dyAbs > 0) {
          float dx = (int) (x - lastTouchX);
          float dy = (int) (y - lastTouchY);
          lastTouchX = x;
          lastTouchY = y;
          // The case labels are ResizeEdge ordinals and rely on the enum declaring its constants
          // in the order noted beside each case.
          switch (currentHandle.ordinal()) {
            case 1: { // LEFT
              LOG.println(3, "state left");
              float delta = clampDelta(currentHandle, isEqualRatio, dx);
              if (delta != 0.0F) {
                if (isEqualRatio) {
                  // In equal-ratio mode the left edge moves by delta while top and bottom each
                  // move delta/2 inward, so width and height change by the same amount.
                  updateCropRect(cropRect.left + delta, cropRect.top + delta / 2.0F, cropRect.right, cropRect.bottom - delta / 2.0F);
                } else {
                  updateCropRect(cropRect.left + delta, cropRect.top, cropRect.right, cropRect.bottom);
                }
              }
              break;
            }
            case 2: { // RIGHT
              LOG.println(3, "state right -> " + currentHandle.toString());
              float delta = clampDelta(currentHandle, isEqualRatio, dx);
              if (delta != 0.0F) {
                if (isEqualRatio) {
                  // Moving the right edge by a positive delta pushes top up and bottom down by
                  // half each, growing both dimensions equally.
                  updateCropRect(cropRect.left, cropRect.top - delta / 2.0F, cropRect.right + delta, cropRect.bottom + delta / 2.0F);
                } else {
                  updateCropRect(cropRect.left, cropRect.top, cropRect.right + delta, cropRect.bottom);
                }
              }
              break;
            }
            case 3: { // TOP
              LOG.println(3, "state top");
              float delta = clampDelta(currentHandle, isEqualRatio, dy);
              if (delta != 0.0F) {
                if (isEqualRatio) {
                  updateCropRect(cropRect.left + delta / 2.0F, cropRect.top + delta, cropRect.right - delta / 2.0F, cropRect.bottom);
                } else {
                  updateCropRect(cropRect.left, cropRect.top + delta, cropRect.right, cropRect.bottom);
                }
              }
              break;
            }
            case 4: { // BOTTOM
              LOG.println(3, "state bottom");
              float delta = clampDelta(currentHandle, isEqualRatio, dy);
              if (delta != 0.0F) {
                if (isEqualRatio) {
                  updateCropRect(cropRect.left - delta / 2.0F, cropRect.top, cropRect.right + delta / 2.0F, cropRect.bottom + delta);
                } else {
                  updateCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + delta);
                }
              }
              break;
            }
            // The at* flags say whether an edge lies within 5px of its bound. The move* flags say
            // whether the drag has room in its direction; up and down also require the edge not to
            // be at its bound.
            case 5: { // ALL
              LOG.println(3, "state all");
              boolean atLeft = isWithinTolerance(cropRect.left, cropBounds.left);
              boolean atRight = isWithinTolerance(cropRect.right, cropBounds.right);
              boolean atTop = isWithinTolerance(cropRect.top, cropBounds.top);
              boolean atBottom = isWithinTolerance(cropRect.bottom, cropBounds.bottom);
              boolean moveLeft = dx < 0.0F && cropRect.left > cropBounds.left;
              boolean moveRight = dx > 0.0F && cropRect.right < cropBounds.right;
              boolean moveUp = dy < 0.0F && cropRect.top > cropBounds.top && !atTop;
              boolean moveDown = dy > 0.0F && cropRect.bottom < cropBounds.bottom && !atBottom;
              float right = cropRect.right;
              float left = cropRect.left;
              int width = (int) (right - left);
              int height = (int) (cropRect.bottom - cropRect.top);
              // Smaller than the rect at the last touch release: dragging enlarges instead of moving
              boolean smallerThanInner = innerWidth > width && innerHeight > height;
              boolean translate;
              // Horizontal pass: leftward drags grow the frame while it is smaller than innerRect,
              // and otherwise shift it left.
              if (moveLeft) {
                // A diagonal drag while the frame is smaller than innerRect in both dimensions
                // grows the top-left corner instead, and skips the translation.
                if (moveUp && smallerThanInner) {
                  float deltaX = clampDelta(ResizeEdge.LEFT, false, dx);
                  float deltaY = clampDelta(ResizeEdge.TOP, false, dy);
                  if (deltaX != 0.0F || deltaY != 0.0F) {
                    updateCropRect(cropRect.left + deltaX, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                  }
                  break;
                }
                if (moveDown && smallerThanInner) {
                  float deltaY = clampDelta(ResizeEdge.BOTTOM, false, dy);
                  float deltaX = clampDelta(ResizeEdge.LEFT, false, dx);
                  if (deltaX != 0.0F || deltaY != 0.0F) {
                    updateCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                  }
                  break;
                }
                // A frame only narrower than innerWidth grows through its left edge.
                if (innerWidth > width) {
                  LOG.println(3, "left \u653e\u5927 " + innerRect.left + "      " + cropRect.left);
                  float delta = clampDelta(ResizeEdge.LEFT, isEqualRatio, dx);
                  if (delta != 0.0F) {
                    if (isEqualRatio) {
                      updateCropRect(cropRect.left + delta, cropRect.top + delta / 2.0F, cropRect.right, cropRect.bottom - delta / 2.0F);
                    } else {
                      updateCropRect(cropRect.left + delta, cropRect.top, cropRect.right, cropRect.bottom);
                    }
                  }
                  break;
                }
                // Otherwise the frame shifts left, clipped at the bound. Example: left 20 and dx
                // -30 give dx -20.
                float boundLeft = cropBounds.left;
                if (left + dx < boundLeft) {
                  dx = boundLeft - left;
                }
                translate = true;
              } else if (moveRight) {
                // Mirrors the leftward cases for a drag toward the right bound.
                if (moveUp && smallerThanInner) {
                  float deltaY = clampDelta(ResizeEdge.TOP, false, dy);
                  float deltaX = clampDelta(ResizeEdge.RIGHT, false, dx);
                  if (deltaX == 0.0F && deltaY == 0.0F) {
                    break;
                  }
                  updateCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right + deltaX, cropRect.bottom);
                  break;
                }
                if (moveDown && smallerThanInner) {
                  float deltaX = clampDelta(ResizeEdge.RIGHT, false, dx);
                  float deltaY = clampDelta(ResizeEdge.BOTTOM, false, dy);
                  if (deltaX == 0.0F && deltaY == 0.0F) {
                    break;
                  }
                  updateCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom + deltaY);
                  break;
                }
                if (innerWidth > width) {
                  LOG.println(3, "right \u653e\u5927" + innerRect.right + "      " + cropRect.right);
                  float delta = clampDelta(ResizeEdge.RIGHT, isEqualRatio, dx);
                  if (delta != 0.0F) {
                    if (isEqualRatio) {
                      updateCropRect(cropRect.left, cropRect.top - delta / 2.0F, cropRect.right + delta, cropRect.bottom + delta / 2.0F);
                    } else {
                      updateCropRect(cropRect.left, cropRect.top, cropRect.right + delta, cropRect.bottom);
                    }
                  }
                  break;
                }
                float boundRight = cropBounds.right;
                if (right + dx > boundRight) {
                  dx = boundRight - right;
                }
                dx = (int) dx;
                translate = true;
              } else if (atLeft && !atRight && !atTop && !atBottom) {
                dx = clampDelta(ResizeEdge.RIGHT, isEqualRatio, dx);
                LOG.println(3, "state deltaX left");
                if (isEqualRatio) {
                  updateCropRect(cropRect.left + dx, cropRect.top + dx / 2.0F, cropRect.right, cropRect.bottom - dx / 2.0F);
                } else {
                  updateCropRect(cropRect.left + dx, cropRect.top, cropRect.right, cropRect.bottom);
                }
                translate = true;
              } else if (!atRight || atLeft || atTop || atBottom) {
                if (atLeft && atTop && !atRight && !atBottom) {
                  LOG.println(3, "state right bottom");
                  float deltaX = clampDelta(ResizeEdge.RIGHT, false, dx);
                  float deltaY = clampDelta(ResizeEdge.BOTTOM, false, dy);
                  updateCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom + deltaY);
                  break;
                }
                if (atRight && atTop && !atLeft && !atBottom) {
                  LOG.println(3, "state bottom left");
                  float deltaY = clampDelta(ResizeEdge.BOTTOM, false, dy);
                  float deltaX = clampDelta(ResizeEdge.LEFT, false, dx);
                  updateCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                  break;
                }
                if (atLeft && atBottom && !atRight && !atTop) {
                  LOG.println(3, "state top right");
                  float deltaY = clampDelta(ResizeEdge.TOP, false, dy);
                  float deltaX = clampDelta(ResizeEdge.RIGHT, false, dx);
                  updateCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right + deltaX, cropRect.bottom);
                  break;
                }
                if (atRight && atBottom && !atLeft && !atTop) {
                  LOG.println(3, "state left top");
                  float deltaX = clampDelta(ResizeEdge.LEFT, false, dx);
                  float deltaY = clampDelta(ResizeEdge.TOP, false, dy);
                  updateCropRect(cropRect.left + deltaX, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                  break;
                }
                translate = false;
              } else {
                dx = clampDelta(ResizeEdge.LEFT, isEqualRatio, dx);
                LOG.println(3, "state deltaX right -> " + currentHandle.toString());
                if (isEqualRatio) {
                  updateCropRect(cropRect.left, cropRect.top - dx / 2.0F, cropRect.right + dx, cropRect.bottom + dx / 2.0F);
                } else {
                  updateCropRect(cropRect.left, cropRect.top, cropRect.right + dx, cropRect.bottom);
                }
                translate = true;
              }

              // Vertical pass. Each branch that resizes ends with break, which leaves the whole
              // case and skips the translation below.
              float moveY;
              if (moveUp) {
                if (innerHeight > height) {
                  LOG.println(3, "top \u653e\u5927" + innerRect.top + "      " + cropRect.top);
                  float delta = clampDelta(ResizeEdge.TOP, isEqualRatio, dy);
                  if (delta != 0.0F) {
                    if (isEqualRatio) {
                      updateCropRect(cropRect.left + delta / 2.0F, cropRect.top + delta, cropRect.right - delta / 2.0F, cropRect.bottom);
                    } else {
                      updateCropRect(cropRect.left, cropRect.top + delta, cropRect.right, cropRect.bottom);
                    }
                  }
                  break;
                }
                float top = cropRect.top;
                float boundTop = cropBounds.top;
                if (top + dy < boundTop) {
                  dy = boundTop - top;
                }
                moveY = (int) dy;
                translate = true;
              } else if (!moveDown) {
                if (atTop && !atLeft && !atRight && !atBottom) {
                  float delta = clampDelta(ResizeEdge.BOTTOM, isEqualRatio, dy);
                  LOG.println(3, "state deltaY bottom");
                  if (isEqualRatio) {
                    updateCropRect(cropRect.left - delta / 2.0F, cropRect.top, cropRect.right + delta / 2.0F, cropRect.bottom + delta);
                  } else {
                    updateCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + delta);
                  }
                  break;
                }
                if (atBottom && !atLeft && !atTop && !atRight) {
                  float delta = clampDelta(ResizeEdge.TOP, isEqualRatio, dy);
                  LOG.println(3, "state deltaY top");
                  if (isEqualRatio) {
                    updateCropRect(cropRect.left + delta / 2.0F, cropRect.top + delta, cropRect.right - delta / 2.0F, cropRect.bottom);
                  } else {
                    updateCropRect(cropRect.left, cropRect.top + delta, cropRect.right, cropRect.bottom);
                  }
                  break;
                }
                moveY = 0.0F;
              } else {
                // Mirrors the upward cases for a drag toward the bottom bound.
                if (innerHeight > height) {
                  LOG.println(3, "bottom \u653e\u5927" + innerRect.bottom + "      " + cropRect.bottom);
                  float delta = clampDelta(ResizeEdge.BOTTOM, isEqualRatio, dy);
                  if (delta != 0.0F) {
                    if (isEqualRatio) {
                      updateCropRect(cropRect.left - delta / 2.0F, cropRect.top, cropRect.right + delta / 2.0F, cropRect.bottom + delta);
                    } else {
                      updateCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + delta);
                    }
                  }
                  break;
                }
                float bottom = cropRect.bottom;
                float boundBottom = cropBounds.bottom;
                if (bottom + dy > boundBottom) {
                  dy = boundBottom - bottom;
                }
                moveY = (int) dy;
                translate = true;
              }
              // The horizontal and vertical shifts are applied together in one update, after each
              // has been clipped to its bound.
              if (translate) {
                updateCropRect(cropRect.left + dx, cropRect.top + moveY, cropRect.right + dx, cropRect.bottom + moveY);
              }
              break;
            }
            // Corner drags clamp each axis separately with isEqualRatio false, so the aspect ratio
            // is free. The update is skipped when neither axis may move.
            case 6: { // LEFT_TOP
              LOG.println(3, "state left top");
              float deltaX = clampDelta(ResizeEdge.LEFT, false, dx);
              float deltaY = clampDelta(ResizeEdge.TOP, false, dy);
              if (deltaX == 0.0F && deltaY == 0.0F) {
                break;
              }
              updateCropRect(cropRect.left + deltaX, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
              break;
            }
            case 7: { // TOP_RIGHT
              LOG.println(3, "state top right");
              float deltaY = clampDelta(ResizeEdge.TOP, false, dy);
              float deltaX = clampDelta(ResizeEdge.RIGHT, false, dx);
              if (deltaX == 0.0F && deltaY == 0.0F) {
                break;
              }
              updateCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right + deltaX, cropRect.bottom);
              break;
            }
            case 8: { // RIGHT_BOTTOM
              LOG.println(3, "state right bottom");
              float deltaX = clampDelta(ResizeEdge.RIGHT, false, dx);
              float deltaY = clampDelta(ResizeEdge.BOTTOM, false, dy);
              if (deltaX == 0.0F && deltaY == 0.0F) {
                break;
              }
              updateCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom + deltaY);
              break;
            }
            case 9: { // BOTTOM_LEFT
              LOG.println(3, "state bottom left");
              float deltaY = clampDelta(ResizeEdge.BOTTOM, false, dy);
              float deltaX = clampDelta(ResizeEdge.LEFT, false, dx);
              if (deltaX == 0.0F && deltaY == 0.0F) {
                break;
              }
              updateCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
              break;
            }
            default:
              break;
          }
        }

        // Second pointer drags its own handle
        if (secondPointerX > 0.0F) {
          float pointerY = secondPointerY;
          if (pointerY > 0.0F) {
            int dyAbs2 = (int) Math.abs(pointerY - lastPointerY);
            if ((int) Math.abs(secondPointerX - lastPointerX) > 0 || dyAbs2 > 0) {
              float pointerX = secondPointerX;
              float dx2 = (int) (pointerX - lastPointerX);
              float currentPointerY = secondPointerY;
              float dy2 = (int) (currentPointerY - lastPointerY);
              lastPointerX = pointerX;
              lastPointerY = currentPointerY;
              switch (secondHandle.ordinal()) {
                case 1: { // LEFT
                  LOG.println(3, "state1 left");
                  float delta = clampDelta(secondHandle, isEqualRatio, dx2);
                  if (delta != 0.0F) {
                    if (isEqualRatio) {
                      updateCropRect(cropRect.left + delta, cropRect.top + delta / 2.0F, cropRect.right, cropRect.bottom - delta / 2.0F);
                    } else {
                      updateCropRect(cropRect.left + delta, cropRect.top, cropRect.right, cropRect.bottom);
                    }
                  }
                  break;
                }
                case 2: { // RIGHT
                  LOG.println(3, "state1 right");
                  float delta = clampDelta(secondHandle, isEqualRatio, dx2);
                  LOG.println(3, "delta x: " + delta);
                  if (delta != 0.0F) {
                    if (isEqualRatio) {
                      updateCropRect(cropRect.left, cropRect.top - delta / 2.0F, cropRect.right + delta, cropRect.bottom + delta / 2.0F);
                    } else {
                      updateCropRect(cropRect.left, cropRect.top, cropRect.right + delta, cropRect.bottom);
                    }
                  }
                  break;
                }
                case 3: { // TOP
                  LOG.println(3, "state1 top");
                  float delta = clampDelta(secondHandle, isEqualRatio, dy2);
                  if (delta != 0.0F) {
                    if (isEqualRatio) {
                      updateCropRect(cropRect.left + delta / 2.0F, cropRect.top + delta, cropRect.right - delta / 2.0F, cropRect.bottom);
                    } else {
                      updateCropRect(cropRect.left, cropRect.top + delta, cropRect.right, cropRect.bottom);
                    }
                  }
                  break;
                }
                case 4: { // BOTTOM
                  LOG.println(3, "state1 bottom");
                  float delta = clampDelta(secondHandle, isEqualRatio, dy2);
                  if (delta != 0.0F) {
                    if (isEqualRatio) {
                      updateCropRect(cropRect.left - delta / 2.0F, cropRect.top, cropRect.right + delta / 2.0F, cropRect.bottom + delta);
                    } else {
                      updateCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + delta);
                    }
                  }
                  break;
                }
                // A second-finger drag inside the frame is a plain translation clipped to
                // cropBounds, without the growing behavior the first finger has.
                case 5: { // ALL
                  LOG.println(3, "state1 all");
                  float moveX;
                  boolean translate;
                  if (dx2 < 0.0F && cropRect.left > cropBounds.left) {
                    float left = cropRect.left;
                    // Example: left 15, bound 0, dx2 -40 gives moveX -15.
                    moveX = left + dx2 < cropBounds.left ? cropBounds.left - left : dx2;
                    translate = true;
                  } else if (dx2 > 0.0F && cropRect.right < cropBounds.right) {
                    float right = cropRect.right;
                    moveX = (int) (right + dx2 > cropBounds.right ? cropBounds.right - right : dx2);
                    translate = true;
                  } else {
                    moveX = 0.0F;
                    translate = false;
                  }
                  float moveY;
                  if (dy2 < 0.0F && cropRect.top > cropBounds.top) {
                    float top = cropRect.top;
                    if (top + dy2 < cropBounds.top) {
                      dy2 = cropBounds.top - top;
                    }
                    moveY = (int) dy2;
                    translate = true;
                  } else if (dy2 > 0.0F && cropRect.bottom < cropBounds.bottom) {
                    float bottom = cropRect.bottom;
                    if (bottom + dy2 > cropBounds.bottom) {
                      dy2 = cropBounds.bottom - bottom;
                    }
                    moveY = (int) dy2;
                    translate = true;
                  } else {
                    moveY = 0.0F;
                  }
                  if (translate) {
                    updateCropRect(cropRect.left + moveX, cropRect.top + moveY, cropRect.right + moveX, cropRect.bottom + moveY);
                  }
                  break;
                }
                case 6: { // LEFT_TOP
                  LOG.println(3, "state1 left top");
                  float deltaX = clampDelta(ResizeEdge.LEFT, false, dx2);
                  float deltaY = clampDelta(ResizeEdge.TOP, false, dy2);
                  if (deltaX == 0.0F && deltaY == 0.0F) {
                    break;
                  }
                  updateCropRect(cropRect.left + deltaX, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                  break;
                }
                case 7: { // TOP_RIGHT
                  LOG.println(3, "state1 top right");
                  float deltaY = clampDelta(ResizeEdge.TOP, false, dy2);
                  float deltaX = clampDelta(ResizeEdge.RIGHT, false, dx2);
                  if (deltaX == 0.0F && deltaY == 0.0F) {
                    break;
                  }
                  updateCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right + deltaX, cropRect.bottom);
                  break;
                }
                case 8: { // RIGHT_BOTTOM
                  LOG.println(3, "state1 right bottom");
                  float deltaX = clampDelta(ResizeEdge.RIGHT, false, dx2);
                  float deltaY = clampDelta(ResizeEdge.BOTTOM, false, dy2);
                  if (deltaX == 0.0F && deltaY == 0.0F) {
                    break;
                  }
                  updateCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom + deltaY);
                  break;
                }
                case 9: { // BOTTOM_LEFT
                  LOG.println(3, "state1 bottom left");
                  float deltaY = clampDelta(ResizeEdge.BOTTOM, false, dy2);
                  float deltaX = clampDelta(ResizeEdge.LEFT, false, dx2);
                  if (deltaX == 0.0F && deltaY == 0.0F) {
                    break;
                  }
                  updateCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                  break;
                }
                default:
                  break;
              }
            }
          }
        }

        // The redraw region is the union of the old and new frame. Equal-ratio mode redraws
        // everything because its mask covers the whole canvas.
        cropRect.roundOut(invalidateRect);
        invalidateRect.union(cropRectInt);
        invalidateRect.inset(0, 0);
        if (isEqualRatio) {
          invalidate();
        } else {
          invalidate(invalidateRect);
        }
        return true;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        LOG.println(3, "action up or cancel");
        // Ends the gesture by clearing both handles and pointer slots. innerRect takes the current
        // frame, so the next whole-frame drag compares against this size. Returns false.
        secondHandle = ResizeEdge.NONE;
        currentHandle = ResizeEdge.NONE;
        primaryPointerIndex = -1;
        secondaryPointerIndex = -1;
        RectF innerRect = this.innerRect;
        if (innerRect != null) {
          innerRect.set(cropRect);
          innerWidth = (int) (this.innerRect.right - this.innerRect.left);
          innerHeight = (int) (this.innerRect.bottom - this.innerRect.top);
        }
        invalidate();
        return false;
      }
      case MotionEvent.ACTION_POINTER_DOWN: {
        // The second finger is hit-tested like the first, but corners are allowed even in
        // equal-ratio mode. The event is not consumed when nothing is hit.
        if (event.getPointerCount() == 2) {
          topHandle.sort();
          rightHandle.sort();
          bottomHandle.sort();
          leftHandle.sort();
          // Seeds lastPointerX/Y with the new finger's position so its first move delta starts at
          // zero.
          lastPointerX = secondPointerX = event.getX(1);
          lastPointerY = secondPointerY = event.getY(1);
          List<RectF> items = Arrays.asList(
              topLeftCorner, bottomRightCorner, topRightCorner, bottomLeftCorner,
              leftHandle, rightHandle, topHandle, bottomHandle, cropRect
          );
          ArrayList<RectF> touchAreas = new ArrayList<>(items);
          secondHandle = ResizeEdge.NONE;
          for (int i = 0; i < touchAreas.size(); ++i) {
            RectF area = touchAreas.get(i);
            ResizeEdge edge = handleOrder.get(i);
            if (area.contains(secondPointerX, secondPointerY)) {
              secondHandle = edge;
              return true;
            }
          }
          if (secondHandle == ResizeEdge.NONE) {
            needHandle = false;
          }
        }
        return needHandle;
      }
      case MotionEvent.ACTION_POINTER_UP: {
        LOG.println(3, "action pointer up");
        // Clears whichever slot recorded the lifted index; if both recorded it, both are cleared.
        int actionIndex = event.getActionIndex();
        LOG.println(3, "current index: " + actionIndex);
        if (actionIndex == primaryPointerIndex) {
          currentHandle = ResizeEdge.NONE;
          primaryPointerIndex = -1;
        }
        if (actionIndex == secondaryPointerIndex) {
          secondHandle = ResizeEdge.NONE;
          secondaryPointerIndex = -1;
        }
        invalidate();
        return true;
      }
      default:
        return false;
    }
  }

  /**
   * Height of the allowed area, for example 1884 in the 1080x2400 case traced in initView.
   */
  public float getMaxHeight() {
    return maxCropRect.height();
  }

  /**
   * Width of the allowed area: viewWidth minus twice the handleRadius/2 inset.
   */
  public float getMaxWidth() {
    return maxCropRect.width();
  }
}
