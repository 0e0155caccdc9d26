/*
 * Fixed lists of ZXing formats built once at class load. One is a linear group: four retail
 * product formats plus CODE_39, CODE_93, CODE_128 and ITF. The other two hold a single entry each,
 * QR Code and Data Matrix.
 */
package app.scan;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

public abstract class BarcodeFormats {

  public static final Vector<BarcodeFormat> linearFormats;

  public static final Vector<BarcodeFormat> qrFormats;

  public static final Vector<BarcodeFormat> matrixFormats;

  static {
    Pattern.compile(",");
    Vector<BarcodeFormat> products = new Vector<>(5);
    products.add(BarcodeFormat.UPC_A);
    products.add(BarcodeFormat.UPC_E);
    products.add(BarcodeFormat.EAN_13);
    products.add(BarcodeFormat.EAN_8);

    // The capacity is the four product formats plus the four added below, eight in all.
    linearFormats = new Vector<>(products.size() + 4);
    linearFormats.addAll(products);
    linearFormats.add(BarcodeFormat.CODE_39);
    linearFormats.add(BarcodeFormat.CODE_93);
    linearFormats.add(BarcodeFormat.CODE_128);
    linearFormats.add(BarcodeFormat.ITF);

    qrFormats = new Vector<>(1);
    qrFormats.add(BarcodeFormat.QR_CODE);
    matrixFormats = new Vector<>(1);
    matrixFormats.add(BarcodeFormat.DATA_MATRIX);
  }
}
