/*
 * An `ImageView` that, when `drawCard` is true, paints a transparent overlay bitmap stretched over
 * its whole area after the normal image. The bitmap is decoded once into a static field and reused
 * by every instance. `onSizeChanged` keeps `bounds` equal to the view's size, so `onDraw` scales
 * the overlay to fill it.
 */
package com.belvaro.batak.plus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ErrorReporter;

/**
 * `onDraw` allocates a new `Paint` each time it draws while `drawCard` is set.
 */
@SuppressLint("DrawAllocation")
public class CardImageView extends ImageView{

    public static Bitmap transparentBitmap;
    public Rect bounds;
    public Paint paint;
    /**
     * Off by default, so the view draws like a plain `ImageView` until a caller sets this.
     */
    public boolean drawCard = false;

    public CardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardImageView(Context context) {
        super(context);
    }

    /**
     * Decodes `R.drawable.trans` as ARGB_8888 without dithering on the first call and caches it.
     * On any exception it reports and returns null, leaving the cache null so the next call tries
     * again.
     */
    public static Bitmap loadTransparentBitmap(Context c)
    {
        try{
            if(transparentBitmap == null){
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                transparentBitmap = BitmapFactory.decodeResource(c.getResources(), R.drawable.trans, options);
            }
            return transparentBitmap;

        }catch (Exception e){ErrorReporter.getInstance().recordException(e);return null;}
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(drawCard){
            paint = new Paint();
            Bitmap transparentBitmap = loadTransparentBitmap(getContext());
            // If the cache is unusable (null, or zero width or height), the bitmap is decoded
            // again locally. This copy is not stored in the static field.
            if(transparentBitmap == null || transparentBitmap.getHeight() <= 0 || transparentBitmap.getWidth() <= 0){
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                transparentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trans, options);
            }
            paint.setAntiAlias(true);
            paint.setDither(false);
            // A null source rect draws the entire bitmap scaled into `bounds`, the rect recorded
            // by `onSizeChanged` for the current view size.
            canvas.drawBitmap(transparentBitmap,null,bounds,paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every resize; for a 120x180 view it becomes (0,0,120,180).
        bounds = new Rect(0,0,w,h);
    }

}
