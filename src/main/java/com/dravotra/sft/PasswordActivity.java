/*
 * Collects a four-digit password one character per box, asks for it twice, and posts the confirmed
 * value to a server before storing it locally. Each box's text watcher copies its single character
 * into input1..input4. Unless display is toggled on, the watcher then blanks the box and shows a
 * star icon, so the inputN strings, not the boxes, hold what was typed. Filling the fourth box or
 * pressing DONE calls gotoNextStatus, which runs setPwd. That moves pwdInputStatus from ENTER_NEW
 * to CONFIRM_NEW and, on a match, calls sendPwdToServer. onRequestFinished then either saves the
 * value and finishes with RESULT_OK, or clears the boxes and lets the user retry.
 */
package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.PasswordRequest;
import com.dravotra.sft.http.response.PasswordResponse;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PasswordActivity extends S.PlayActivityPassword implements
        CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener, PlayRequestListener {

    private static final String TAG = PasswordActivity.class.getSimpleName();
    private Context mContext;
    /**
     * First full entry, kept from the ENTER_NEW step; it is compared against confirmNewPwd and is
     * the value saved locally after the server reports success.
     */
    private String enterNewPwd;
    private String confirmNewPwd;
    /**
     * Which of the two entries is being typed; onCreate starts it at ENTER_NEW and setPwd moves it
     * forward, or back after a mismatch.
     */
    private CommonDefine.PwdInputStatus pwdInputStatus;
    /**
     * SET_PWD when no password is stored locally, otherwise RESET_PWD; it is read again before
     * each step because the stored value changes only after a successful request.
     */
    private CommonDefine.PwdInputType pwdInput;
    /**
     * Digit from box 1, and likewise input2..input4 for boxes 2..4; after resetAllInput these are
     * empty strings, not null.
     */
    private String input1;
    private String input2;
    private String input3;
    private String input4;
    /**
     * Mirrors the visibility checkbox; while true the watchers leave the typed digit showing in
     * its box instead of swapping it for a star.
     */
    private boolean isShowPassword = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock check runs before any of this screen's own setup.
        final LockPatternUtils lpu = new LockPatternUtils(this);
        lpu.checkLock();
        MobclickAgent.onError(this);
        mContext = this;
        mSTitlebarView.setVisibility(View.VISIBLE);
        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
        mSTitlebarTitle.setVisibility(View.VISIBLE);
        mPwdDescPrompt.setVisibility(View.VISIBLE);
        mPwdPasswordVisible.setOnCheckedChangeListener(this);
        // Runs before the watchers are attached, so clearing the four boxes here does not fire
        // them.
        resetAllInput();
        mPwdInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a single character is acted on; box 1 has no empty-text branch because
                // there is no earlier box to move back to.
                if (s.length() == 1) {
                    input1 = mPwdInput1.getText().toString().trim();
                    if (!isShowPassword) {
                        // addPasswordImg clears the box, and that clear re-enters this watcher
                        // with empty text, which box 1 ignores.
                        addPasswordImg(mPwdInput1);
                    }
                    mPwdInput2.requestFocus();
                }
            }
        });
        mPwdInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    input2 = mPwdInput2.getText().toString().trim();
                    if (!isShowPassword) {
                        addPasswordImg(mPwdInput2);
                    }
                    // For boxes 2 and 3, the clear inside addPasswordImg first re-enters the
                    // watcher with empty text and briefly focuses the previous box; this later
                    // call then moves focus forward.
                    mPwdInput3.requestFocus();
                }
                // An emptied box hands focus back, so clearing box 3 moves the cursor to box 2.
                if (s.length() == 0) {
                    mPwdInput1.requestFocus();
                }
            }
        });
        mPwdInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    input3 = mPwdInput3.getText().toString().trim();
                    if (!isShowPassword) {
                        addPasswordImg(mPwdInput3);
                    }
                    mPwdInput4.requestFocus();
                }
                if (s.length() == 0) {
                    mPwdInput2.requestFocus();
                }
            }
        });
        mPwdInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    input4 = mPwdInput4.getText().toString().trim();
                    if (!isShowPassword) {
                        addPasswordImg(mPwdInput4);
                    }
                    // The fourth digit starts the set or confirm step at once, without waiting for
                    // DONE.
                    gotoNextStatus();
                }
                if (s.length() == 0) {
                    mPwdInput3.requestFocus();
                }
            }
        });
        mPwdInput1.setOnEditorActionListener(this);
        mPwdInput2.setOnEditorActionListener(this);
        mPwdInput3.setOnEditorActionListener(this);
        mPwdInput4.setOnEditorActionListener(this);
        // The mode follows whether a password is already stored: none gives SET_PWD, any gives
        // RESET_PWD.
        pwdInput = getCurrentPwdInput();
        switch (pwdInput) {
            case SET_PWD: {
                Logger.d(TAG, "Set user password!!");
                mSTitlebarView.setVisibility(View.VISIBLE);
                mPwdDescPrompt.setVisibility(View.VISIBLE);
                mPwdInputPrompt.setText(R.string.pwd_enter_new);
                pwdInputStatus = CommonDefine.PwdInputStatus.ENTER_NEW;
                mSTitlebarTitle.setText(R.string.pwd_title_set);
                break;
            }
            case RESET_PWD: {
                Logger.d(TAG, "Alert user password!!");
                mSTitlebarView.setVisibility(View.VISIBLE);
                mPwdDescPrompt.setVisibility(View.VISIBLE);
                // Both modes start from the first entry; in this branch the input prompt keeps
                // whatever text it already has.
                pwdInputStatus = CommonDefine.PwdInputStatus.ENTER_NEW;
                mSTitlebarTitle.setText(R.string.pwd_title_reset);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling rebuilds every box from input1..input4, then focuses the first empty one; with
        // all four filled, focus stays where the rebuild left it.
        if (buttonView == mPwdPasswordVisible) {
            isShowPassword = isChecked;
            if (isChecked) {
                setPwdVisible();
            } else {
                setPwdInvisible();
            }
            if (TextUtils.isEmpty(input1)) {
                mPwdInput1.requestFocus();
            } else if (TextUtils.isEmpty(input2)) {
                mPwdInput2.requestFocus();
            } else if (TextUtils.isEmpty(input3)) {
                mPwdInput3.requestFocus();
            } else if (TextUtils.isEmpty(input4)) {
                mPwdInput4.requestFocus();
            }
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

    /**
     * A DEL key-down is consumed here, so the focused box never handles the deletion itself.
     * Instead that box is cleared and focus steps back one box. Only the box is cleared: the
     * matching inputN keeps its old digit until the box receives a new one. Every other key, and
     * DEL key-up, goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.d(TAG, "onKeyDown: action " + event.getAction() + " keycode "
                + event.getKeyCode());
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            Logger.d(TAG, "You click del Button!!!");
            if (mPwdInput4.isFocused()) {
                removePasswordImg(mPwdInput4);
                mPwdInput3.requestFocus();
            } else if (mPwdInput3.isFocused()) {
                removePasswordImg(mPwdInput3);
                mPwdInput2.requestFocus();
            } else if (mPwdInput2.isFocused()) {
                removePasswordImg(mPwdInput2);
                mPwdInput1.requestFocus();
            } else if (mPwdInput1.isFocused()) {
                removePasswordImg(mPwdInput1);
            }
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * Finds the first slot whose stored digit is empty, clears its box and focuses it, returning
     * false; for example, with input3 empty, box 3 gets focus even if box 4 holds a digit. Returns
     * true only when all four strings are non-empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(input1)) {
            removePasswordImg(mPwdInput1);
            mPwdInput1.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(input2)) {
            removePasswordImg(mPwdInput2);
            mPwdInput2.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(input3)) {
            removePasswordImg(mPwdInput3);
            mPwdInput3.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(input4)) {
            removePasswordImg(mPwdInput4);
            mPwdInput4.requestFocus();
            return false;
        }
        return true;
    }

    private CommonDefine.PwdInputType getCurrentPwdInput() {
        final String pwd = HelperUtils.getInstance().getUserPwd(mContext);
        return TextUtils.isEmpty(pwd) ? CommonDefine.PwdInputType.SET_PWD
                : CommonDefine.PwdInputType.RESET_PWD;
    }

    /**
     * NEXT on boxes 1 to 3 advances focus, and DONE on box 4 submits. Every other case returns
     * false so the keyboard's default action still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        if (v == mPwdInput1 && actionId == EditorInfo.IME_ACTION_NEXT) {
            mPwdInput2.requestFocus();
        } else if (v == mPwdInput2 && actionId == EditorInfo.IME_ACTION_NEXT) {
            mPwdInput3.requestFocus();
        } else if (v == mPwdInput3 && actionId == EditorInfo.IME_ACTION_NEXT) {
            mPwdInput4.requestFocus();
        } else if (v == mPwdInput4 && actionId == EditorInfo.IME_ACTION_DONE) {
            Logger.d(TAG, "You click DONE!");
            gotoNextStatus();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Two-pass flow. With 1234 typed first, enterNewPwd becomes "1234", the prompt asks for
     * confirmation, the boxes are cleared and the state becomes CONFIRM_NEW. Typing 1234 again
     * sends it. Typing 1243 instead shows a mismatch toast and returns to ENTER_NEW, where the
     * next entry replaces enterNewPwd.
     */
    private void setPwd() {
        if (validateInput()) {
            switch (pwdInputStatus) {
                case ENTER_NEW: {
                    Logger.d(TAG, "ENTER_NEW");
                    enterNewPwd = getAllInput();
                    mPwdInputPrompt.setText(R.string.pwd_confirm_new);
                    resetAllInput();
                    pwdInputStatus = CommonDefine.PwdInputStatus.CONFIRM_NEW;
                    break;
                }
                case CONFIRM_NEW: {
                    Logger.d(TAG, "CONFIRM_NEW");
                    confirmNewPwd = getAllInput();
                    // enterNewPwd is set here because CONFIRM_NEW is only reached through the
                    // ENTER_NEW branch, which assigns it.
                    if (enterNewPwd.equals(confirmNewPwd)) {
                        // Locks the boxes and checkbox and hides the keyboard for the duration of
                        // the request; canEditPwdInfo undoes this.
                        hideSoftwareKeyboard();
                        sendPwdToServer(enterNewPwd);
                    } else {
                        Toast.makeText(mContext,
                                R.string.pwd_confrim_new_no_equal,
                                Toast.LENGTH_SHORT).show();
                        mPwdInputPrompt.setText(R.string.pwd_enter_new_again);
                        resetAllInput();
                        pwdInputStatus = CommonDefine.PwdInputStatus.ENTER_NEW;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Clears every box and every stored digit and puts focus back on box 1, ready for a fresh
     * entry.
     */
    private void resetAllInput() {
        removePasswordImg(mPwdInput1);
        removePasswordImg(mPwdInput2);
        removePasswordImg(mPwdInput3);
        removePasswordImg(mPwdInput4);
        input1 = "";
        input2 = "";
        input3 = "";
        input4 = "";
        mPwdInput1.requestFocus();
    }

    private String getAllInput() {
        // Concatenates in box order, so digits "1","2","3","4" give "1234".
        final String pwd = input1 + input2 + input3 + input4;
        return pwd;
    }

    /**
     * Boxes with a stored digit get the star, and empty ones are left blank; both helpers clear
     * the visible text first.
     */
    private void setPwdInvisible() {
        if (!TextUtils.isEmpty(input1)) {
            addPasswordImg(mPwdInput1);
        } else {
            removePasswordImg(mPwdInput1);
        }
        if (!TextUtils.isEmpty(input2)) {
            addPasswordImg(mPwdInput2);
        } else {
            removePasswordImg(mPwdInput2);
        }
        if (!TextUtils.isEmpty(input3)) {
            addPasswordImg(mPwdInput3);
        } else {
            removePasswordImg(mPwdInput3);
        }
        if (!TextUtils.isEmpty(input4)) {
            addPasswordImg(mPwdInput4);
        } else {
            removePasswordImg(mPwdInput4);
        }
    }

    /**
     * Each box is cleared and then given its stored digit back. Setting a one-character text fires
     * that box's watcher with isShowPassword already true, so the digit is stored again and focus
     * moves on. A filled fourth box therefore also runs gotoNextStatus.
     */
    private void setPwdVisible() {
        removePasswordImg(mPwdInput1);
        mPwdInput1.setText(input1);
        removePasswordImg(mPwdInput2);
        mPwdInput2.setText(input2);
        removePasswordImg(mPwdInput3);
        mPwdInput3.setText(input3);
        removePasswordImg(mPwdInput4);
        mPwdInput4.setText(input4);
    }

    /**
     * Shows both progress indicators and sends the device IMEI as device_id next to the password;
     * this activity receives the result in onRequestFinished.
     */
    private void sendPwdToServer(String pwd) {
        mSTitlebarRightprogress.setVisibility(View.VISIBLE);
        mPwdProgressBar.setVisibility(View.VISIBLE);
        PasswordRequest request = new PasswordRequest();
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_id", MiscUtils.getIMEI(mContext));
        request.setRequestParams(parmas);
        request.setPassword(pwd);
        PlayNetworkCenter.getInstance().startRequest(request, this);
    }

    /**
     * A transport failure only shows resultType's message and re-enables editing, leaving the
     * typed digits. A SUCCESS result counts as success only if the response is a PasswordResponse
     * whose getSuccess() is true. Any other response clears the boxes and shows the set-fail or
     * reset-fail toast.
     */
    @Override
    public void onRequestFinished(PlayRequestListener.ResultType resultType,
            PlayResponse playResponse) {
        Logger.d(TAG, "ResultType " + resultType + " response " + playResponse);
        mSTitlebarRightprogress.setVisibility(View.INVISIBLE);
        mPwdProgressBar.setVisibility(View.INVISIBLE);
        if (resultType != PlayRequestListener.ResultType.SUCCESS) {
            Toast.makeText(mContext, resultType.nativeString,
                    Toast.LENGTH_SHORT).show();
            canEditPwdInfo();
        } else {
            boolean success = false;
            if (playResponse != null
                    && playResponse instanceof PasswordResponse) {
                PasswordResponse response = (PasswordResponse) playResponse;
                if (response != null && response.getSuccess()) {
                    success = true;
                } else {
                    canEditPwdInfo();
                }
            }
            // Read before saving, so the mode still reflects the state before this request and
            // picks the matching set or reset message.
            pwdInput = getCurrentPwdInput();
            switch (pwdInput) {
                case SET_PWD:
                    if (success) {
                        // The local digest is stored only after the server reports success.
                        // RESULT_OK tells the caller.
                        HelperUtils.getInstance().saveUserPwd(mContext,
                                enterNewPwd);
                        Toast.makeText(mContext, R.string.pwd_set_success,
                                Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        resetAllInput();
                        Toast.makeText(mContext, R.string.pwd_set_fail,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RESET_PWD: {
                    Logger.d(TAG, "Alert user password!!");
                    if (success) {
                        HelperUtils.getInstance().saveUserPwd(mContext,
                                enterNewPwd);
                        Toast.makeText(mContext, R.string.pwd_reset_success,
                                Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        resetAllInput();
                        Toast.makeText(mContext, R.string.pwd_reset_fail,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Both modes run the same setPwd step, and any other mode does nothing.
     */
    private void gotoNextStatus() {
        pwdInput = getCurrentPwdInput();
        switch (pwdInput) {
            case SET_PWD:
            case RESET_PWD: {
                setPwd();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clearing the text re-fires the box's watcher with empty text before the star is drawn as the
     * left icon.
     */
    private void addPasswordImg(EditText editText) {
        editText.setText("");
        editText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.password_star, 0, 0, 0);
    }

    /**
     * Clears the text and removes all icons; like addPasswordImg, the clear re-fires the box's
     * watcher.
     */
    private void removePasswordImg(EditText editText) {
        editText.setText("");
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Reverses hideSoftwareKeyboard: re-enables the boxes and checkbox, focuses box 4 and asks the
     * input method to show the keyboard for it.
     */
    private void canEditPwdInfo() {
        mPwdInput1.setEnabled(true);
        mPwdInput2.setEnabled(true);
        mPwdInput3.setEnabled(true);
        mPwdInput4.setEnabled(true);
        mPwdPasswordVisible.setEnabled(true);
        mPwdInput1.setFocusableInTouchMode(true);
        mPwdInput2.setFocusableInTouchMode(true);
        mPwdInput3.setFocusableInTouchMode(true);
        mPwdInput4.setFocusableInTouchMode(true);
        mPwdInput4.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(mPwdInput4, 0);
    }

    /**
     * Disables and unfocuses each box so no typing is possible during the request, then hides the
     * keyboard from each box's window.
     */
    private void hideSoftwareKeyboard() {
        mPwdInput1.setEnabled(false);
        mPwdInput2.setEnabled(false);
        mPwdInput3.setEnabled(false);
        mPwdInput4.setEnabled(false);
        mPwdPasswordVisible.setEnabled(false);
        mPwdInput1.setFocusableInTouchMode(false);
        mPwdInput1.clearFocus();
        mPwdInput2.setFocusableInTouchMode(false);
        mPwdInput2.clearFocus();
        mPwdInput3.setFocusableInTouchMode(false);
        mPwdInput3.clearFocus();
        mPwdInput4.setFocusableInTouchMode(false);
        mPwdInput4.clearFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(mPwdInput1.getWindowToken(), 0);
        im.hideSoftInputFromWindow(mPwdInput2.getWindowToken(), 0);
        im.hideSoftInputFromWindow(mPwdInput3.getWindowToken(), 0);
        im.hideSoftInputFromWindow(mPwdInput4.getWindowToken(), 0);
    }
}
