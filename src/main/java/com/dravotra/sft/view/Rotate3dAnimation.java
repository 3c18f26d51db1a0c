/*
 * Turns a view around its vertical axis through a chosen pivot while moving it along the camera's
 * Z axis. initialize creates the Camera. On each frame, applyTransformation interpolates the angle
 * and the depth, copies the camera matrix into the Transformation and shifts it so the pivot stays
 * in place.
 */
package com.dravotra.sft.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画，中心点为 (centerX, centerY)，Z 方向深度为 depthZ
 */
public class Rotate3dAnimation extends Animation {

	private final float mFromDegrees;
	private final float mToDegrees;
	private final float mCenterX;
	private final float mCenterY;
	private final float mDepthZ;
	/** true: 深度由 0 到 depthZ（远离）；false: 由 depthZ 到 0（靠近） */
	private final boolean mReverse;
	/**
	 * Set in initialize; applyTransformation relies on it being there.
	 */
	private Camera mCamera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
			float depthZ, boolean reverse) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
		mDepthZ = depthZ;
		mReverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
		// With depthZ 300, the depth is 150 halfway through either way; at the start it is 0 when
		// reversing and 300 otherwise.
		float depth = mReverse ? mDepthZ * interpolatedTime : mDepthZ * (1.0f - interpolatedTime);

		Matrix matrix = t.getMatrix();
		mCamera.save();
		mCamera.translate(0.0f, 0.0f, depth);
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();

		// Moving the pivot to the origin before the rotation and back after it makes the turn
		// happen around (centerX, centerY) rather than around the view's top-left corner.
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
