package barcode;

import a4.b_2;

import androidx.core.view.x1_2;

import c4.d_2;
import c4.e_2;
import c4.g_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.util.Map;

public final class BarcodeWriter implements Writer {
    @Override
    public final b_2 encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> params) throws WriterException {
        Writer writer;
        switch (format.ordinal()) {
            case 0:
                writer = new x1_2(17, 0);
                break;
            case 1:
                writer = new c4.b_2();
                break;
            case 2:
                writer = new com.google.zxing.oned.b_2(1);
                break;
            case 3:
                writer = new com.google.zxing.oned.b_2(2);
                break;
            case 4:
                writer = new com.google.zxing.oned.b_2(0);
                break;
            case 5:
                writer = new x1_2(18, 0);
                break;
            case 6:
                writer = new d_2(1);
                break;
            case 7:
                writer = new d_2(0);
                break;
            case 8:
                writer = new e_2();
                break;
            case 10:
                writer = new d4.a_2();
                break;
            case 11:
                writer = new f4.a_2();
                break;
            case 14:
                writer = new g_2();
                break;
            case 15:
                writer = new d_2(2);
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        return writer.encode(contents, format, width, height, params);
    }
}
