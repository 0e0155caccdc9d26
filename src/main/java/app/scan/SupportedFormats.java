/*
 * A set of seventeen ZXing formats, mixing one-dimensional and two-dimensional types, as the
 * trailing comments mark.
 */
package app.scan;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;

public abstract class SupportedFormats {
  /**
   * EnumSet.of iterates in the enum's declaration order, not in the order written here, and
   * ignores repeated entries.
   */
  public static final EnumSet<BarcodeFormat> supportedFormats = EnumSet.of(
          BarcodeFormat.AZTEC,         // 二维
          BarcodeFormat.CODABAR,       // 一维
          BarcodeFormat.CODE_39,       // 一维
          BarcodeFormat.CODE_93,       // 一维
          BarcodeFormat.CODE_128,      // 一维
          BarcodeFormat.DATA_MATRIX,   // 二维
          BarcodeFormat.EAN_8,         // 一维
          BarcodeFormat.EAN_13,        // 一维
          BarcodeFormat.ITF,           // 一维
          BarcodeFormat.MAXICODE,      // 二维
          BarcodeFormat.PDF_417,       // 二维
          BarcodeFormat.QR_CODE,       // 二维
          BarcodeFormat.RSS_14,        // 一维
          BarcodeFormat.RSS_EXPANDED,  // 一维
          BarcodeFormat.UPC_A,         // 一维
          BarcodeFormat.UPC_E,         // 一维
          BarcodeFormat.UPC_EAN_EXTENSION
  );
}
