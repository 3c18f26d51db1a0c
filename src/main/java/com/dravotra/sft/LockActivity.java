/*
 * Runs the pattern lock screen in one of two modes, chosen by the launch action. In check mode
 * each drawn pattern goes to checkPattern: a zero result shows an error and clears the grid, any
 * other result closes the screen, and Back sends the whole task to the background. In set mode the
 * first drawing is kept and the second must equal it before OK is enabled; OK then saves the
 * confirmed pattern. A mismatch discards both drawings and starts over.
 */
package com.dravotra.sft;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.LockPatternView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私图案锁: 设置/修改图案(画两次确认), 或校验图案. 模式由启动的 action (lock_action_*) 决定
 */
public class LockActivity extends S.PlayActivityLock implements LockPatternView.OnPatternListener,
		View.OnClickListener {

	private static final String TAG = LockActivity.class.getSimpleName();

	private LockPatternUtils mLockUtils;
	/**
	 * True only when the launch action equals the check-password string; every other action,
	 * including none, runs set mode.
	 */
	private boolean isCheck;
	/** 设置模式下第一次画的图案 */
	private List<LockPatternView.Cell> mFirstPattern;
	/**
	 * The confirmed copy that OK saves; it is non-null exactly while OK is enabled.
	 */
	private List<LockPatternView.Cell> mNewPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		mLockUtils = new LockPatternUtils(this);

		isCheck = getString(R.string.lock_action_check_pwd).equals(getIntent().getAction());
		Logger.d(TAG, "onCreate :: action = " + getIntent().getAction());

		mLpvLock.setOnPatternListener(this);
		mBtnOk.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mLabelForgetPwd.setOnClickListener(this);
		// Disabled until two matching drawings exist, so OK cannot save before the pattern is
		// confirmed.
		mBtnOk.setEnabled(false);
		mLockLabel.setText(R.string.lock_label_please_add_lock);
		if (isCheck) {
			mBtnOk.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
		} else {
			mLabelForgetPwd.setVisibility(View.GONE);
			sTitleBarView.findViewById(R.id.s_titlebar_leftbutton).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		if (isCheck) {
			if (mLockUtils.checkPattern(pattern) == 0) {
				mLockLabel.setText(R.string.lock_label_pwd_error);
				mLpvLock.clearPattern();
			} else {
				finish();
			}
		} else if (mFirstPattern == null) {
			// Stores a copy of the first drawing, then clears the grid for the confirming stroke.
			mFirstPattern = new ArrayList<LockPatternView.Cell>(pattern);
			mLockLabel.setText(R.string.lock_label_add_map);
			mLpvLock.clearPattern();
		} else if (mFirstPattern.equals(pattern)) {
			// Reached on the second drawing when List.equals matched. That check compares element
			// by element in order, so the same cells drawn in a different order do not match.
			mNewPattern = new ArrayList<LockPatternView.Cell>(pattern);
			mLockLabel.setText(R.string.lock_label_pwd_seted);
			mBtnOk.setEnabled(true);
		} else {
			// 两次不一致, 重新开始
			mFirstPattern = null;
			mNewPattern = null;
			mBtnOk.setEnabled(false);
			mLockLabel.setText(R.string.lock_label_pwd_error);
			mLpvLock.clearPattern();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnOk) {
			mLockUtils.saveLockPattern(mNewPattern);
			Toast.makeText(this, R.string.lock_label_pwd_success, Toast.LENGTH_SHORT).show();
			finish();
		} else if (v == mBtnCancel) {
			finish();
		} else if (v == mLabelForgetPwd) {
			// Only shows an informational dialog; the stored pattern is not reset here.
			new AlertDialog.Builder(this).setTitle(R.string.lock_label_forget_pwd)
					.setMessage(R.string.lock_label_forget_pwd_msg)
					.setPositiveButton(R.string.lock_label_ok, null).create().show();
		}
	}

	@Override
	public void onBackPressed() {
		if (isCheck) {
			// 未解锁时返回键不能露出应用内容
			moveTaskToBack(true);
		} else {
			super.onBackPressed();
		}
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
