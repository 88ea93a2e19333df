package core.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;

/**
 * PNG bytes of the close button, normal and pressed. The original embedded images are absent from
 * the sources; these placeholders are drawn at class load: a dark disc with a white cross.
 */
public class CloseImages {
    public static byte[] closeNormal = draw(0x80000000);
    public static byte[] closeDown = draw(0xC0000000);

    private static byte[] draw(int color) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(24, 24, 24, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
        canvas.drawLine(15, 15, 33, 33, paint);
        canvas.drawLine(33, 15, 15, 33, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
