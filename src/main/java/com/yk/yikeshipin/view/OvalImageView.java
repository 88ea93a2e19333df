/*
 * An image view drawn with 8 dp rounded corners and always measured as a square. onMeasure sets
 * the height equal to the available width, and onDraw clips the canvas to a rounded rectangle over
 * the full view bounds before the image is drawn.
 */
package com.yk.yikeshipin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.yk.yikeshipin.MApplication;
import com.yk.yikeshipin.util.ScreenUtil;

public class OvalImageView extends AppCompatImageView {
    private Context context;
    public OvalImageView(Context context) {
        super(context);
        this.context = context;
    }
    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    /**
     * Built during field initialization from the application instance, so
     * MApplication.getInstance() must already return a usable context before any of these views is
     * constructed. All eight values are equal, so every corner gets the same circular radius.
     */
    private float[] radii = {ScreenUtil.dpToPx(MApplication.getInstance(),8.0F),
            ScreenUtil.dpToPx(MApplication.getInstance(),8.0F), ScreenUtil.dpToPx(MApplication.getInstance(),8.0F),
            ScreenUtil.dpToPx(MApplication.getInstance(),8.0F), ScreenUtil.dpToPx(MApplication.getInstance(),8.0F),
            ScreenUtil.dpToPx(MApplication.getInstance(),8.0F), ScreenUtil.dpToPx(MApplication.getInstance(),8.0F),
            ScreenUtil.dpToPx(MApplication.getInstance(),8.0F)}; // 每个角的x、y半径，顺序为左上角、右上角、右下角、左下角
    @Override
    protected void onDraw(Canvas canvas) {
        // 创建一个路径对象，它会被用来描述我们想要裁剪的区域形状
        Path path = new Path();
        // 获取控件的宽度和高度
        int width = this.getWidth();
        int height = this.getHeight();
        // RectF定义了一个矩形区域，这里我们使用整个控件的大小作为矩形区域
        RectF rect = new RectF(0, 0, width, height);
        // 将矩形区域和每个角的半径添加到路径中，描述一个圆角矩形的裁剪区域
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // 使用路径来裁剪画布，任何绘制操作都将受限于这个路径定义的区域
        canvas.clipPath(path);
        // 调用父类的onDraw方法来实际绘制图片内容
        super.onDraw(canvas);
    }
    /**
     * The height spec is ignored, so a width of 300 px yields a 300 x 300 view whatever height the
     * parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取可用宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 强制宽高一致
        setMeasuredDimension(width, width);
    }
    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
