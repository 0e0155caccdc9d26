// Stand-in for the backend's OCR (not available): reads the question text from a QR code in the image with ZXing.
package server;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

final class QrReader {
    /** The text of the QR code in a PNG/JPEG image, or null when the image can't be read or holds none. */
    static String read(byte[] image) {
        if (image == null || image.length == 0) return null;
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(image));
        } catch (IOException e) {
            return null;
        }
        if (img == null) return null;
        int w = img.getWidth(), h = img.getHeight();
        int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            // a dark-on-light code may still be found inverted
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source.invert())), hints).getText();
            } catch (ReaderException again) {
                return null;
            }
        } catch (ReaderException e) {
            return null;
        }
    }

    private QrReader() {}
}
