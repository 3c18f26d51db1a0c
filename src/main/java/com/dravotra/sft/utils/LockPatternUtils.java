/*
 * Stores a lock-screen pattern as text in shared preferences and starts the lock activity in set,
 * change or check mode. Patterns are converted by patternToString and stringToPattern, each cell
 * as row * 3 + column on a 3-by-3 grid, and checkPattern compares the stored text with the
 * attempt. A separate preference file holds two flags, app running and lock checked, which
 * checkLock reads to decide whether to show the check screen and then sets. The context and
 * preferences are static fields set by the constructor, so each new instance replaces them for
 * every other instance.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravotra.sft.LockActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.view.LockPatternView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtils {

	private final static String TAG = LockPatternUtils.class.getSimpleName();
	private static final String KEY_LOCK_PWD = "lock_pwd";
	private static Context mContext;
	private static SharedPreferences preference;

	public LockPatternUtils(Context ctx) {
		mContext = ctx;
		// Mode 0 is Context.MODE_PRIVATE; the file and the key share the name lock_pwd.
		preference = mContext.getSharedPreferences(KEY_LOCK_PWD, 0);

	}

	/**
	 * Reads the Arrays.toString text that patternToString produces. Each number b becomes the cell
	 * at row b / 3, column b % 3. For example, 5 becomes row 1, column 2.
	 */
	public static List<LockPatternView.Cell> stringToPattern(String string) {
		List<LockPatternView.Cell> result = new ArrayList<LockPatternView.Cell>();

		final String body = string.replace("[", "").replace("]", "").trim();
		if (body.length() == 0) {
			return result;
		}
		final String[] parts = body.split(",");
		for (int i = 0; i < parts.length; i++) {
			// A part that is not a number in byte range throws NumberFormatException; "[0, 4, 8]"
			// parses to the diagonal cells (0,0), (1,1) and (2,2).
			byte b = Byte.parseByte(parts[i].trim());
			result.add(LockPatternView.Cell.of(b / 3, b % 3));
		}
		return result;
	}

	public static String patternToString(List<LockPatternView.Cell> pattern) {
		if (pattern == null) {
			return "";
		}
		final int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			LockPatternView.Cell cell = pattern.get(i);
			// Row 2, column 1 becomes 7; the returned text has the form "[0, 4, 8]".
			res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		return Arrays.toString(res);
	}

	public void saveLockPattern(List<LockPatternView.Cell> pattern) {

		SharedPreferences.Editor editor = preference.edit();
		editor.putString(KEY_LOCK_PWD, LockPatternUtils.patternToString(pattern));
		// commit writes synchronously, so the pattern is stored by the time this returns.
		editor.commit();
	}

	/*
	 * returns 1 if the pattern matches the saved one, 0 if not,
	 * -1 if no pattern is saved
	 */
	public int checkPattern(List<LockPatternView.Cell> pattern) {

		String patternSavePrev = getLockPaternString();// make sure the unlock
														// string exists
		if (!patternSavePrev.equals("")) {
			// Comparison is on the serialized text, so the same cells in another order do not
			// match.
			if (patternSavePrev.equals(patternToString(pattern))) {
				return 1;
			} else {
				return 0;
			}
		}

		return -1;
	}

	public String getLockPaternString() {
		return preference.getString(KEY_LOCK_PWD, "");
	}

	public boolean lockExists() {
		return !TextUtils.isEmpty(getLockPaternString());
	}

	public void clearLock() {
		// Null is stored as the empty string, so afterwards lockExists is false and checkPattern
		// returns -1.
		saveLockPattern(null);
	}

	public void setLock() {
		Intent intentSetLock = new Intent(mContext.getString(R.string.lock_action_set_pwd));
		intentSetLock.setClass(mContext, LockActivity.class);
		mContext.startActivity(intentSetLock);
	}

	public void resetLock() {
		Intent intent = new Intent(mContext.getString(R.string.lock_action_change_pwd));
		intent.setClass(mContext, LockActivity.class);
		mContext.startActivity(intent);
	}

	public void checkLock() {

		Intent intent = new Intent(mContext.getString(R.string.lock_action_check_pwd));
		intent.setClass(mContext, LockActivity.class);
		// If the running flag is set, the check screen appears only when no check has been
		// recorded yet; otherwise it appears whenever a lock exists. In both cases both flags are
		// then set, so later calls skip the screen until clearLockFlag removes them.
		if (checkAppRunning()) {
			Logger.d(TAG, "checkLock :: Application is running");
			if (!lockHasCheck() && lockExists()) {
				mContext.startActivity(intent);
				setLockHasChecked(true);
				setAppRunning(true);
			}
		} else {
			Logger.d(TAG, "checkLock :: Application is not running");
			if (lockExists()) {
				Logger.d(TAG, "checkLock :: Lock exist");
				mContext.startActivity(intent);
				setLockHasChecked(true);
				setAppRunning(true);
			}
		}

	}

	public void setAppRunning(boolean isRunning) {
		SharedPreferences sp = mContext.getSharedPreferences("asconf", 0);
		SharedPreferences.Editor mEditor = sp.edit();
		mEditor.putBoolean("is_app_running", isRunning);
		mEditor.commit();
	}

	public boolean checkAppRunning() {
		SharedPreferences sp = mContext.getSharedPreferences("asconf", 0);
		boolean isAppRunning = sp.getBoolean("is_app_running", false);
		return isAppRunning;
	}

	public void setLockHasChecked(boolean checked) {
		SharedPreferences sp = mContext.getSharedPreferences("asconf", 0);
		SharedPreferences.Editor mEditor = sp.edit();
		mEditor.putBoolean("is_lock_checked", checked);
		mEditor.commit();
	}

	public boolean lockHasCheck() {
		SharedPreferences sp = mContext.getSharedPreferences("asconf", 0);
		boolean isAppRunning = sp.getBoolean("is_lock_checked", false);
		return isAppRunning;
	}

	public void clearLockFlag() {
		SharedPreferences sp = mContext.getSharedPreferences("asconf", 0);
		SharedPreferences.Editor mEditor = sp.edit();
		mEditor.remove("is_app_running");
		mEditor.remove("is_lock_checked");
		mEditor.commit();
	}

}
