/*
 * Turns the plain text of a TextView into styled text: emotion names listed in a raw XML resource
 * are shown as drawable image spans, and "@..." and "#...#" runs become clickable spans.
 * showEmotions parses the emotion list through initEmotions on every call, lays image spans over
 * each occurrence, then has patterBuilder add clickable spans, and finally sets the result on the
 * TextView. Both passes find repeats by masking handled occurrences with equal-length filler from
 * generateString, so offsets in the masked copy still match the builder's text.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Xml;
import android.widget.TextView;

import com.dravotra.sft.R;
import com.dravotra.sft.db.model.NoLineClickSpan;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情类，用于显示表情
 */
public class EmotionHelper {

    /**
     * Log tag for the pattern-matching messages in patterBuilder.
     */
    private static final String TAG = "EmotionHelper";

    /**
     * 从xml文件初始化表情数据
     */
    public List<Emotion> initEmotions(Context context) {
        // Returns null when reading or parsing fails, so callers must check for it; the list is
        // parsed fresh on each call and not cached.
        try {
            InputStream in = context.getResources().openRawResource(
                    R.raw.emotion_face);
            Xml2Emotion xml2Emotion = new Xml2Emotion();
            Xml.parse(in, Xml.Encoding.UTF_8, xml2Emotion);
            List<Emotion> emotions = xml2Emotion.getListEmotions();
            in.close();
            return emotions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示表情
     */
    public void showEmotions(Context context, TextView textView) {
        showEmotions(context, textView, 32, 32);
    }

    /**
     * 显示表情
     *
     * @param textView
     *            要添加表情的TextView
     */
    public void showEmotions(Context context, TextView textView, int width, int height) {
        List<Emotion> mEmotions = null;
        String desc = "";
        if (textView != null) {
            desc = textView.getText().toString();
        }
        mEmotions = initEmotions(context);

        SpannableStringBuilder builder = new SpannableStringBuilder(desc);

        // The builder's text is never changed, only spanned, so every offset here refers to the
        // original desc.
        if (mEmotions != null && desc != null) {
            for (int x = 0; x < mEmotions.size(); x++) {
                String mCh_Name = null;
                mCh_Name = mEmotions.get(x).getCh_Name();
                if (desc.contains(mCh_Name)) {
                    try {
                        // The emotion's English name must match a field in R.drawable; if it
                        // doesn't, the exception is caught below and only this emotion is skipped.
                        Field field = R.drawable.class
                                .getDeclaredField(mEmotions.get(x).getEn_Name());
                        String address = field.get(null).toString();
                        int resID = Integer.parseInt(address);

                        Drawable drawable = context.getResources().getDrawable(
                                resID);

                        // Fixes the drawn size to width by height whatever the image's own size.
                        drawable.setBounds(0, 0, width, height);
                        ImageSpan imgSpan = new ImageSpan(drawable,
                                ImageSpan.ALIGN_BOTTOM);
                        String name = mEmotions.get(x).getCh_Name();
                        int length = name.length();
                        int start = desc.indexOf(name);
                        builder.setSpan(imgSpan, start, start + length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (start >= 0) {
                            // 把已处理的表情替换成占位字符，以便找到下一个相同表情
                            String temp = generateString(length);
                            String tempName = Pattern.quote(name);
                            String tempDesc = desc.replaceFirst(tempName, temp);
                            // Example: desc "[x]hi[x]" with name "[x]" (length 3) gets a span at
                            // 0-3, the masked copy becomes "aaahi[x]", the next match is at 5 and
                            // gets a span at 5-8, and after masking again no match remains.
                            int another = tempDesc.indexOf(name);
                            while (another > 0) {
                                // A new span object is needed for each occurrence, because setting
                                // the same span again moves it instead of adding a second one.
                                imgSpan = new ImageSpan(drawable,
                                        ImageSpan.ALIGN_BOTTOM);
                                builder.setSpan(imgSpan, another, another
                                        + length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tempDesc = tempDesc
                                        .replaceFirst(tempName, temp);
                                another = tempDesc.indexOf(name);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The reluctant ".{1,1000}?" stops at the first following space, and the greedy ".{1,1000}"
        // stops at the last '#' on the same line, since '.' does not cross line breaks.
        patterBuilder("@.{1,1000}? ", desc,builder);

        patterBuilder("#.{1,1000}#", desc,builder);
        textView.setText(builder);
    }

    /**
     * Matches run on the original desc, and each match text is located with indexOf in descTemp,
     * where earlier matches are already masked, so a repeated text maps to its next occurrence
     * instead of the first.
     */
    private void patterBuilder(String patternString,String desc,SpannableStringBuilder builder) {
        Pattern pAt = Pattern.compile(patternString);
        Matcher mAt;
        Logger.d(TAG, "pattern start...");
        mAt = pAt.matcher(desc);
        String descTemp = desc;
        while (mAt.find()) {
            String atTemp = mAt.group();
            Logger.i(TAG, "at:" + atTemp);
            int atStart = descTemp.indexOf(atTemp);
            int length = atTemp.length();
            ClickableSpan textSpan = new NoLineClickSpan(atTemp);
            builder.setSpan(textSpan, atStart, atStart + length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String temp = generateString(length);
            descTemp = descTemp.replaceFirst(Pattern.quote(atTemp), temp);
        }
    }


    /**
     * Returns length copies of 'a', or an empty string for zero; matching the masked text's length
     * keeps later indices aligned with the builder.
     */
    private String generateString(int length) {
        String temp = "";
        for (int i = 0; i < length; i++) {
            temp = temp + "a";
        }
        return temp;
    }

}
