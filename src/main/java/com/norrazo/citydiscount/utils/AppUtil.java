package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers shared by the screens: toasts, sizes, the image cache folder, bitmaps and the
 * date formatters.
 */
public class AppUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static float dipToPixels(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Folder for captured, cropped and scaled pictures, ending in "/". It is created if missing.
     */
    public static String getCacheDir() {
        String path = Environment.getExternalStorageDirectory().toString() + "/citydiscount/cache/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * Reads the picture at path, scaled down to fit inside width x height with its shape kept.
     * A smaller picture is returned at its own size; a missing file gives null.
     */
    public static Bitmap scaleBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        if (bmp == null) {
            return null;
        }
        float scale = Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
        if (scale >= 1f) {
            return bmp;
        }
        int w = Math.max(1, Math.round(bmp.getWidth() * scale));
        int h = Math.max(1, Math.round(bmp.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, w, h, true);
        if (scaled != bmp) {
            bmp.recycle();
        }
        return scaled;
    }

    /**
     * Writes the bitmap as a JPEG file at path, creating its folder if needed.
     */
    public static void saveBitmap(Bitmap bmp, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A new bitmap with corners rounded by radius; half the width gives a circle. The source is
     * left as it is, so the caller may recycle it.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return output;
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Server date to a day-first date with "/": "2016-05-01" or "2016-05-01 10:30:00" gives
     * "01/05/2016". A date already day-first keeps its order ("01/05/2016 10:30:00" gives
     * "01/05/2016"). Null gives "", text that is no date comes back unchanged.
     */
    public static String reverString(String date) {
        return reverDate(date, "/", false);
    }

    /**
     * As reverString, joined with "-": "2016-05-01" gives "01-05-2016".
     */
    public static String reverStringWithheng(String date) {
        return reverDate(date, "-", false);
    }

    /**
     * As reverString, joined with ".": "2016-05-01" gives "01.05.2016".
     */
    public static String reverStringWithDote(String date) {
        return reverDate(date, ".", false);
    }

    /**
     * As reverString, but the time is kept: "2016-05-01 10:30:00" gives "01/05/2016 10:30:00".
     */
    public static String reverDateString(String dateTime) {
        return reverDate(dateTime, "/", true);
    }

    private static String reverDate(String value, String separator, boolean keepTime) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        String date = text;
        String time = "";
        int space = text.indexOf(' ');
        if (space > 0) {
            date = text.substring(0, space);
            time = text.substring(space + 1).trim();
        }
        String[] parts = date.split("[-/.]");
        if (parts.length != 3) {
            return value;
        }
        String result;
        if (parts[0].length() == 4) {
            result = parts[2] + separator + parts[1] + separator + parts[0];
        } else {
            result = parts[0] + separator + parts[1] + separator + parts[2];
        }
        if (keepTime && time.length() > 0) {
            result = result + " " + time;
        }
        return result;
    }
}
