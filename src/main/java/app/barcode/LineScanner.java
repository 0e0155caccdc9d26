/*
 * Finds a barcode's left and right guard patterns in a binary image by matching pixel runs in each
 * row against fixed module widths. scanRows calls findVertexPatterns twice: first for the left
 * guard from the image origin, then for the right guard starting at the left guard's top end. It
 * packs the eight corners into one array. findVertexPatterns finds a matching row, climbs to its
 * top, then follows the pattern down. It tests each row with findGuardPattern, which scores
 * candidates with patternVariance and reuses one counters buffer.
 */
package app.barcode;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

public abstract class LineScanner {

  /**
   * Result slots for the left guard: its top start and end go to 0 and 4, its bottom start and end
   * to 1 and 5.
   */
  public static final int[] startOrder = { 0, 4, 1, 5 };
  /**
   * Right guard slots: top start and end go to 6 and 2, bottom start and end to 7 and 3, so slots
   * 0 to 3 hold the outer corners.
   */
  public static final int[] endOrder = { 6, 2, 7, 3 };
  /**
   * Run widths in modules, alternating from a black run; they sum to 17.
   */
  public static final int[] leftGuardSizes = { 8, 1, 1, 1, 1, 1, 1, 3 };
  /**
   * Also starts with a black run; the widths sum to 18.
   */
  public static final int[] rightGuardSizes = { 7, 1, 1, 3, 1, 1, 1, 2, 1 };


    /**
     * Detects the left and right guard patterns of the barcode and collects their corner points.
     * @param image input image
     * @return Probable corner groups of the barcode
     */
  public static ArrayList scanRows(BitMatrix image) {
      ArrayList<ResultPoint[]> results = new ArrayList<ResultPoint[]>();
      int offsetX = 0;
      int offsetY = 0;

      int height = image.getHeight();
      if(height <=0) {
          return results;
      }
      int width = image.getWidth();

      int scan = 0;

      ResultPoint[] guardLine = new ResultPoint[8];
      ResultPoint[] left = findVertexPatterns(image, height, width, scan, offsetX, leftGuardSizes);
      for (int i = 0; i < 4; i++) {
          guardLine[startOrder[i]] = left[i];
      }

      // With no left guard found, the right search starts again from row 0, column 0.
      if(guardLine[4]!=null) {
          offsetX = (int)guardLine[4].getX();
          offsetY = (int)guardLine[4].getY();
      }

      ResultPoint[] right = findVertexPatterns(image, height, width, offsetY, offsetX, rightGuardSizes);
      for (int i = 0; i < 4; i++) {
          guardLine[endOrder[i]] = right[i];
      }
      // The group is kept when either outer corner exists, so other slots may still be null.
      if(guardLine[0]!=null || guardLine[3]!=null) {
          results.add(guardLine);
      }
      return results;
  }


    /**
     * Searches a row for the guard pattern and returns its start and end column, or null.
     */
  public static int[] findGuardPattern(BitMatrix row,
                                       int x,
                                       int rowOffset,
                                       int maxEnd,
                                       int[] guardSizes,
                                       int[] counters) {
    Arrays.fill(counters, 0, counters.length, 0);
    boolean isWhite = false;
    int counterPosition = 0;

    // Step back over up to three set pixels before the start column
    int ignorePixel = 0;
    // Moves the start left out of a black run, by at most three columns and never past column 0,
    // so the first bar is counted whole.
    while (row.get(x, rowOffset) && x>0) {
        if(ignorePixel++ >= 3) break;
        x--;
    }
    int patternStart = x;

    for (int i = x; i < maxEnd; i++) {
        // The XOR is true while the pixel keeps the current run's colour; a leading white pixel
        // leaves counters[0] at 0.
        if (row.get(i, rowOffset) ^ isWhite) {
        counters[counterPosition]++;
      } else {
          if (counterPosition == guardSizes.length - 1) {
            if (patternVariance(counters, guardSizes) < 0.42f) {
              return new int[] {patternStart, i};
            }
            // On a miss, the first black and white runs are dropped and the rest shift down two
            // slots, so counters[0] stays a black run.
            patternStart += counters[0] + counters[1];
            System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
            counters[counterPosition - 1] = 0;
            counters[counterPosition] = 0;
            counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    // Tests a pattern that reaches maxEnd without a closing colour change.
    if (counterPosition == guardSizes.length - 1 &&
            patternVariance(counters, guardSizes) < 0.42f) {
      return new int[] {patternStart, maxEnd - 1};
    }
    return null;
  }

    /**
     * Finds the first and last rows showing the guard pattern and returns the four corner points,
     * or four nulls when the pattern spans fewer than ten rows.
     */
  public static ResultPoint[] findVertexPatterns(BitMatrix image,
                                         int rowOffset,
                                         int width,
                                         int x,
                                         int otherX,
                                         int[] guardSizes) {
      boolean found = false;
      ResultPoint[] vertex = new ResultPoint[4];

      // Step 1
      int [] counters = new int[guardSizes.length];
      int y = x;
      for (; y < rowOffset; y+=5) {
          int[] guardPatternP1 = findGuardPattern(image, otherX, y, width, guardSizes, counters);
          if (guardPatternP1!=null) {
            // Rows are probed five apart, so after a hit this climbs one row at a time to the
            // topmost consecutive match.
            while (y > 0) {
                int[] guardPatternP =
                        findGuardPattern(image, otherX, --y, width, guardSizes, counters);
                if (guardPatternP != null) {
                    guardPatternP1 = guardPatternP;
                }
                else {
                    y++;
                    break;
                }
            }
            vertex[0] = new ResultPoint(guardPatternP1[0],y);
            vertex[1] = new ResultPoint(guardPatternP1[1],y);
              found = true;
            break;
          }
      }
      int startY = y;
      y++;
      if(found == true) {

          int[] guardLine = {(int) vertex[0].getX(), (int) vertex[1].getX()};
          int errorCounter = 0;
          // Step 2: Check next line
          for (; y < rowOffset; y++) {
              int[] guardCandidate =
                      findGuardPattern(image, guardLine[0], y, width, guardSizes, counters);

              // A row counts only if both ends lie within four columns of the last accepted row.
              if (guardCandidate != null && Math.abs(guardLine[0] - guardCandidate[0]) < 5 &&
                      Math.abs(guardLine[1] - guardCandidate[1]) < 5) {
                  guardLine = guardCandidate;
                  errorCounter = 0;
              } else {
                  // Up to 26 misses in a row are tolerated; the 27th stops tracking.
                  if (errorCounter > 25) {
                      break;
                  }
                  errorCounter++;
              }
          }
          // Returns to the last accepted row: a last match at 100, misses through 126 and a break
          // at 127 with errorCounter 26 give 127 − 27 = 100.
          y -= errorCounter + 1;
          vertex[2] = new ResultPoint(guardLine[0], y);
          vertex[3] = new ResultPoint(guardLine[1], y);
      }
      // Also true when nothing matched, since y is then startY + 1.
      if (y - startY < 10) {
          Arrays.fill(vertex, null);
      }
      return vertex;
  }


    public static float patternVariance(int[] counters, int[] pattern) {
    int numCounters = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    if (total < patternLength) {
      return Float.POSITIVE_INFINITY;
    }
    float unitBarWidth = (float) total / patternLength;
    float maxIndividualVariance = 0.8f * unitBarWidth;

    float totalVariance = 0.0f;
    for (int x = 0; x < numCounters; x++) {
      int counter = counters[x];
      float scaledPattern = pattern[x] * unitBarWidth;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    // Mean deviation per pixel. For counters {17,2,2,2,2,2,2,5} against the left guard: 34 pixels,
    // unit 2, deviations 1 and 1, giving 2/34 ≈ 0.06, under the 0.42 limit.
    return totalVariance / total;
  }

}
