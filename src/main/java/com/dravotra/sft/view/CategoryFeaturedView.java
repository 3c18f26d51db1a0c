/*
 * Draws a category tile in three layers: the category image, a translucent overlay and the
 * category name, each read from XML attributes. The image can be swapped later with setCFDrawable,
 * for example by the image downloader.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dravotra.sft.R;

/**
 * 分类图: 图片(可由ImageDownloader下载后用setCFDrawable替换), 上面盖一层半透明图, 再写分类名.
 * ImageDownloader 用 setTag 绑定下载任务, 所以这里不用tag.
 */
public class CategoryFeaturedView extends View {

    private Drawable mDrawable;
    private Drawable mAlphaDrawable;
    private String mTitle;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CategoryFeaturedView(Context context) {
        this(context, null);
    }

    public CategoryFeaturedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CategoryFeaturedView);
        // Defaults: 18sp text when the attribute is not set, white when no color is set.
        mPaint.setTextSize(a.getDimension(R.styleable.CategoryFeaturedView_categoryTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                        getResources().getDisplayMetrics())));
        mPaint.setColor(a.getColor(R.styleable.CategoryFeaturedView_categoryColor, Color.WHITE));
        mDrawable = a.getDrawable(R.styleable.CategoryFeaturedView_categoryDrawable);
        mTitle = a.getString(R.styleable.CategoryFeaturedView_categoryTitle);
        mAlphaDrawable = a.getDrawable(R.styleable.CategoryFeaturedView_categoryAlphaDrawable);
        a.recycle();
    }

    /**
     * 替换分类图片 (默认图或下载好的图)
     */
    public void setCFDrawable(Drawable drawable) {
        // invalidate is needed because onDraw reads mDrawable only when the view redraws.
        mDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The image is drawn first and the overlay on top of it; both are stretched to the whole
        // view, and either one may be null and is then skipped.
        for (Drawable d : new Drawable[] { mDrawable, mAlphaDrawable }) {
            if (d != null) {
                d.setBounds(0, 0, getWidth(), getHeight());
                d.draw(canvas);
            }
        }
        if (mTitle != null) {
            // Text is drawn from its baseline, so raising it by the paint's descent keeps letters
            // that hang below the baseline inside the bottom padding.
            canvas.drawText(mTitle, getPaddingLeft(),
                    getHeight() - getPaddingBottom() - mPaint.descent(), mPaint);
        }
    }
}
