package com.telrono.phone.tgly.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.view.MoreTextView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * The app's shared state (the user's profile, the screen size) and its small helpers.
 */
public class Config {
    /**
     * -1 while nobody is logged in.
     */
    public static int uid = -1;
    public static String name = "";
    public static String phone = "";
    /**
     * "1" boy, "0" girl.
     */
    public static String sex = "0";
    /**
     * The baby's birthday, "yyyy-MM-dd".
     */
    public static String birth = "";
    /**
     * "0" without VIP, else the expiry in seconds.
     */
    public static String vip = "0";
    public static int score = 0;
    public static boolean ISLOGIN = false;
    /**
     * True when today is the baby's birthday; rewards are doubled.
     */
    public static boolean isBirth = false;
    public static int mWidth;
    public static int mHeight;
    /**
     * The classify tab to show next, -1 for none.
     */
    public static int classifyId = -1;
    /**
     * Time of the last back press on the main screen.
     */
    public static long exitTime = 0;

    /**
     * Decodes a picture resource at a quarter of the memory of ARGB_8888.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * The bold face of the app's titles.
     */
    public static void setTypeFace(TextView tv, Context context) {
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * The round "loading" dialog.
     */
    public static Dialog getLoading(Context context) {
        Dialog dialog = new Dialog(context, R.style.momDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Seconds since 1970 to "yyyy-MM-dd".
     */
    public static String getTime(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds.trim()) * 1000));
    }

    /**
     * Today, or now, in the given pattern.
     */
    public static String systemDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * str with the part from start to end drawn larger and in orange.
     */
    public static SpannableString originalStr(String str, int start, int end) {
        SpannableString span = new SpannableString(str);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8A00")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Seconds as "m分s秒", e.g. 125 gives "2分5秒".
     */
    public static String secondChangeMinute(int seconds) {
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * True when the text holds anything but letters, digits and Chinese characters.
     */
    public static boolean hasSpecialCharacter(String str) {
        return !Pattern.matches("[a-zA-Z0-9\\u4e00-\\u9fa5]*", str);
    }

    public static int dip2px(Context context, float dpValue) {
        return MoreTextView.dip2px(context, dpValue);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Where downloaded installers are kept.
     */
    public static String DOWNLOAD_PATH() {
        return Environment.getExternalStorageDirectory().getPath() + "/Download/";
    }

    /**
     * The installer's file name for a version.
     */
    public static String NEW_APK(int ver) {
        return "video_" + ver + ".apk";
    }
}
