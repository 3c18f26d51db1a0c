/*
 * Shows one image full screen, either downloaded from a "url" extra or built from a drawable id
 * when the intent carries a set action, after a lock check. Once a bitmap is ready,
 * initializeImage fits and centres it with the shared matrix and installs a touch listener. That
 * listener drags with one finger and pinch-zooms with two, sharing the matrix, savedMatrix, start,
 * mid, oldDist, mode and moved fields between touch events. Tapping the image closes the screen,
 * and every finish clears the downloader's cache.
 */
package com.dravotra.sft;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dravotra.sft.utils.ImageDownloader;
import com.dravotra.sft.utils.ImageLoadListener;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.PlayActivity;
import com.umeng.analytics.MobclickAgent;

public class ViewPhotoActivity extends PlayActivity implements View.OnClickListener, ImageLoadListener {

    private static final String TAG = ViewPhotoActivity.class.getSimpleName();

    private RelativeLayout rootLayout;

    private ImageView view;

    private ImageView icon;

    private ProgressBar progressBar;

    /**
     * Gesture state: NONE between gestures, DRAG after the first finger goes down, ZOOM once a
     * second finger is at least 15 px away.
     */
    private int mode = NONE;

    /**
     * Live transform applied to the image; initializeImage seeds it and each gesture step rewrites
     * it.
     */
    private Matrix matrix = new Matrix();

    /**
     * Snapshot of matrix taken when a gesture starts, so each move rebuilds from it rather than
     * compounding deltas.
     */
    private Matrix savedMatrix = new Matrix();

    /**
     * Where the first finger went down; drag offsets are measured from here.
     */
    private PointF start = new PointF();

    /**
     * Midpoint of the two fingers when the pinch began, used as the zoom pivot.
     */
    private PointF mid = new PointF();

    /**
     * Finger spacing when the pinch began; new spacing divided by this gives the zoom factor.
     */
    private float oldDist;

    /**
     * True once the gesture moved more than 15 px; it decides whether the UP event is consumed,
     * which suppresses the tap-to-close.
     */
    private boolean moved = false;

    private static final int NONE = 0;

    private static final int DRAG = 1;

    private static final int ZOOM = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Window animations are set before super.onCreate, so they apply to this window's
        // transitions.
        getWindow().setWindowAnimations(android.R.style.Animation_Toast);
        super.onCreate(savedInstanceState);
        LockPatternUtils lockpatternutils = new LockPatternUtils(ViewPhotoActivity.this);
        lockpatternutils.checkLock();

        MobclickAgent.onError(ViewPhotoActivity.this);
        setContentView(R.layout.play_activity_viewphoto);

        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        view = (ImageView) findViewById(R.id.image_view);
        icon = (ImageView) findViewById(R.id.image_icon);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url != null) {
            // The spinner stays visible until onImageLoaded hides it, whether or not a bitmap
            // arrives.
            progressBar.setVisibility(View.VISIBLE);

            // Loads asynchronously with a transparent placeholder and reports back through
            // onImageLoaded on this activity.
            ImageDownloader.getInstance(ViewPhotoActivity.this)
                    .loadImage(url, view, R.drawable.shape_transparent_bg, this);
            view.setOnClickListener(this);
        } else {
            progressBar.setVisibility(View.GONE);


            // Without a url, only this action string leads to a picture; any other intent leaves
            // an empty screen with the spinner hidden.
            if ("com.dravotra.blsm.view.apk.images.action".equals(intent.getAction())) {
                try {

                    int drawableId = intent.getIntExtra("drawable_id", 0);

                    // A missing extra yields the default 0, which is never a valid resource id, so
                    // nothing is loaded.
                    if (drawableId != 0) {
                        Bitmap bitmap = ImageDownloader
                                .getInstance(ViewPhotoActivity.this)
                                .getBitmapByResId(ViewPhotoActivity.this, drawableId);
                        if (bitmap == null) {
                            // retry once after freeing the image cache
                            ImageDownloader.getInstance(ViewPhotoActivity.this)
                                    .clearCache();

                            bitmap = ImageDownloader.getInstance(
                                    ViewPhotoActivity.this)
                                    .getBitmapByResId(ViewPhotoActivity.this,
                                            drawableId);
                        }
                        if (bitmap != null) {
                            // Forces landscape for resource images before sizing them to the
                            // display.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            icon.setVisibility(View.GONE);
                            initializeImage(view, bitmap);
                            view.setOnClickListener(this);

                            // Replaces the drag/zoom listener that initializeImage just installed,
                            // and always returns false. Every touch then falls through to click
                            // handling, so this image can only be tapped to close.
                            view.setOnTouchListener(new View.OnTouchListener() {

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    return false;

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any failure is only printed, and the screen stays without an image.
                    e.printStackTrace();

                }
            }
        }
    }


    /**
     * Runs only when the touch listener lets the UP event through, that is when the gesture did
     * not move past 15 px.
     */
    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClicke");

        onBackPressed();
    }


    /**
     * A null bitmap keeps the icon visible, but the spinner is hidden either way.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap) {

        if (bitmap != null) {

            icon.setVisibility(View.GONE);
            initializeImage(view, bitmap);

        }

        progressBar.setVisibility(View.GONE);
    }


    private void initializeImage(ImageView photoImage, Bitmap bitmap) {
        // Resets the view to an identity matrix before the new bitmap is shown.
        photoImage.setImageMatrix(new Matrix());
        photoImage.setImageBitmap(bitmap);

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        Logger.v(TAG, "ImageSize:" + imageWidth + "," + imageHeight);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        float screenWidth = dm.widthPixels;
        float screenHeight = dm.heightPixels;

        Logger.i(TAG, "ScreenSize:" + screenWidth + "," + screenHeight);

        float sWidth = screenWidth;
        float sHeight = screenHeight;

        Logger.v(TAG, "ScreenSizeNew:" + sWidth + "," + sHeight);

        float scaleX;
        float scaleY;
        float dx = 0f;
        float dy = 0f;

        // fit the image inside the screen and center it
        if (imageWidth >= imageHeight) {
            Logger.i(TAG, "width >= height");
            scaleX = (sWidth + 0) / (imageWidth + 0);
            scaleY = scaleX;
            // Fitting the width would overflow the height, so the image is fitted by height and
            // centred horizontally instead.
            if (scaleY * imageHeight > sHeight) {
                scaleY = (sHeight + 0) / (imageHeight + 0);
                scaleX = scaleY;
                dx = (sWidth - scaleX * imageWidth) / 2;
            }
            dy = (sHeight - scaleY * imageHeight) / 2;
        } else {
            Logger.i(TAG, "width< height");
            scaleY = (sHeight + 0) / (imageHeight + 0);

            Logger.i(TAG, "sy = sHeight / height " + sHeight + ","
                    + imageHeight + "..." + scaleY);
            scaleX = scaleY;
            if (scaleX * imageWidth > sWidth) {
                scaleX = (sWidth + 0) / (imageWidth + 0);
                scaleY = scaleX;
                dy = (sHeight - scaleY * imageHeight) / 2;
            }
            dx = (sWidth - scaleX * imageWidth) / 2;
        }

        Logger.d(TAG, "ScaleXY:" + scaleX + "," + scaleY);

        Logger.d(TAG, "ScaledSize:" + scaleX * imageWidth + ","
                + scaleY * imageHeight);

        // The scale is applied before the translate, so dx and dy are screen pixels rather than
        // image pixels.
        matrix.postScale(scaleX, scaleY);
        Logger.e(TAG, "Dxy:" + dx + "," + dy);

        matrix.postTranslate(dx, dy);

        photoImage.setImageMatrix(matrix);

        photoImage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                // Masking strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match
                // whichever finger triggered them.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Pinches with fingers 15 px or closer are ignored, because a tiny
                        // starting spacing would make the scale ratio explode.
                        oldDist = spacing(event);
                        if (oldDist > 15f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        moved = true;
                        if (mode == DRAG) {
                            // The drag is rebuilt as snapshot plus the total offset since DOWN, so
                            // repeated MOVE events never accumulate error.
                            matrix.set(savedMatrix);
                            float dx_ = event.getX() - start.x;
                            float dy_ = event.getY() - start.y;
                            matrix.postTranslate(dx_, dy_);

                            // A drag that stays within 15 px on both axes still counts as a tap.
                            if (Math.abs(dx_) <= 15f && Math.abs(dy_) <= 15f) {
                                moved = false;
                            }
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 15f) {
                                matrix.set(savedMatrix);
                                // For example, spacing growing from 100 to 150 px scales the
                                // snapshot by 1.5 about the pinch midpoint.
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            if (Math.abs(newDist) <= 15f) {
                                moved = false;
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting either finger of a pinch sets NONE, so the remaining finger does
                        // not drag until a fresh DOWN.
                        mode = NONE;
                        break;
                }
                view.setImageMatrix(matrix);
                // Returning false on DOWN lets the view's own click tracking start. On UP the
                // listener returns moved, so a real drag consumes the release and no click fires.
                // All other events are consumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    return moved;
                }
                return true;
            }

            // Straight-line distance between pointers 0 and 1; it is called only after a second
            // pointer is down.
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return FloatMath.sqrt(x * x + y * y);
            }

            // Writes the average of pointers 0 and 1 into the given point, reusing the field
            // instead of allocating.
            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });
    }

    @Override
    public void finish() {
        // The cache is cleared on every way out, including the tap-to-close that goes through
        // onBackPressed.
        ImageDownloader.getInstance(this).clearCache();

        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
