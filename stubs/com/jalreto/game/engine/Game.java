/* Stand-in for the maker's engine, which no registry serves: the static facade the game calls. */
package com.jalreto.game.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class Game {
	public static Canvas mCanvas;
	public static int mBufferCW;
	public static int mBufferCH;
	public static long tick;

	static GameApplication app;
	static Bitmap buffer;
	static int rate = GameRate.fast.period;
	static int nextStage;
	private static float multiplier = 1f;
	private static Typeface typeface;
	private static final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();
	private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public static Activity getContext() {
		return app;
	}

	static void createBuffer(int width, int height) {
		buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(buffer);
		mBufferCW = width / 2;
		mBufferCH = height / 2;
	}

	public static AppParameters getParameters() {
		return app.parameters;
	}

	public static int getBufferWidth() {
		return buffer.getWidth();
	}

	public static int getBufferHeight() {
		return buffer.getHeight();
	}

	public static void setStage(int id) {
		nextStage = id;
	}

	public static void setRate(GameRate value) {
		rate = value.period;
	}

	public static void Quit() {
		app.finish();
	}

	public static void setMultiplier(float value) {
		multiplier = value;
	}

	public static int scalei(int value) {
		return (int) (value * multiplier);
	}

	public static float scalef(float value) {
		return value * multiplier;
	}

	private static DisplayMetrics metrics() {
		return app.getResources().getDisplayMetrics();
	}

	public static int dpi(int dp) {
		return (int) (dp * metrics().density);
	}

	public static int getDisplayWidth() {
		return metrics().widthPixels;
	}

	public static int getDisplayHeight() {
		return metrics().heightPixels;
	}

	public static boolean isHD() {
		return Math.min(getDisplayWidth(), getDisplayHeight()) >= 480;
	}

	public static boolean isTablet() {
		return app.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static boolean isBigTablet() {
		return app.getResources().getConfiguration().smallestScreenWidthDp >= 720;
	}

	public static boolean isiDTouch() {
		return false;
	}

	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	public static boolean getPrefBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void setPrefBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static boolean getSoundEnable() {
		return getPrefBoolean("engine.sound", true);
	}

	public static void setSoundEnable(boolean value) {
		setPrefBoolean("engine.sound", value);
	}

	public static boolean getMusicEnable() {
		return getPrefBoolean("engine.music", true);
	}

	public static void setMusicEnable(boolean value) {
		setPrefBoolean("engine.music", value);
	}

	public static String getResString(int id) {
		return app.getString(id);
	}

	public static Typeface getTypeface() {
		if (typeface == null)
			typeface = Typeface.createFromAsset(app.getAssets(), getParameters().DEFAULT_LABEL_TYPEFACE);
		return typeface;
	}

	/** An index names an art file in assets/gfx; an R.drawable id decodes that drawable. */
	public static Bitmap getBitmap(int index) {
		Bitmap b = bitmaps.get(index);
		if (b == null) {
			try {
				if (index >= 0x7f000000) {
					b = BitmapFactory.decodeResource(app.getResources(), index);
				} else {
					InputStream in = app.getAssets().open("gfx/" + index + ".png");
					b = BitmapFactory.decodeStream(in);
					in.close();
				}
			} catch (Exception e) {
				throw new IllegalArgumentException("no bitmap " + index, e);
			}
			if (multiplier != 1f)
				b = Bitmap.createScaledBitmap(b, scalei(b.getWidth()), scalei(b.getHeight()), true);
			bitmaps.put(index, b);
		}
		return b;
	}

	public static Sound getSound(int resid) {
		return new Sound(resid);
	}

	public static InputStreamEx readFile(String name) {
		try {
			return new InputStreamEx(app.openFileInput(name));
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	public static OutputStreamEx writeFile(String name) {
		try {
			return new OutputStreamEx(app.openFileOutput(name, Context.MODE_PRIVATE));
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	public static void drawBitmap(Bitmap b) {
		drawBitmap(b, 0, 0);
	}

	public static void drawBitmap(Bitmap b, int x, int y) {
		mCanvas.drawBitmap(b, x, y, bitmapPaint);
	}

	public static void drawBitmap(Bitmap b, float x, float y) {
		mCanvas.drawBitmap(b, x, y, bitmapPaint);
	}

	public static void drawBitmap(Bitmap b, int x, int y, int w, int h) {
		mCanvas.drawBitmap(b, null, new Rect(x, y, x + w, y + h), bitmapPaint);
	}

	public static void drawBitmap(Bitmap b, Matrix matrix, Paint paint) {
		mCanvas.drawBitmap(b, matrix, paint);
	}

	public static void drawBitmap(Bitmap b, int x, int y, int angle, Paint paint) {
		drawBitmap(b, x, y, angle, 1f, paint);
	}

	/** Rotated by angle degrees and scaled about the bitmap's centre, placed at x, y. */
	public static void drawBitmap(Bitmap b, int x, int y, int angle, float scale, Paint paint) {
		Matrix m = new Matrix();
		m.postTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
		m.postRotate(angle);
		m.postScale(scale, scale);
		m.postTranslate(x + b.getWidth() / 2f, y + b.getHeight() / 2f);
		mCanvas.drawBitmap(b, m, paint);
	}

	public static void bitBltBitmap(Bitmap b) {
		mCanvas.drawBitmap(b, null, new Rect(0, 0, getBufferWidth(), getBufferHeight()), null);
	}

	public static void drawBitmapAlpha(Bitmap b, int x, int y, int alpha) {
		Paint p = new Paint();
		p.setAlpha(alpha);
		mCanvas.drawBitmap(b, x, y, p);
	}

	public static void drawText(String text, float x, float y, Paint paint) {
		mCanvas.drawText(text, x, y, paint);
	}

	public static void drawRect(int x, int y, int w, int h, Paint paint) {
		mCanvas.drawRect(x, y, x + w, y + h, paint);
	}

	public static void drawColor(int color) {
		mCanvas.drawColor(color);
	}

	public static void showBanner() {
		show(app.banner, true);
	}

	public static void hideBanner() {
		show(app.banner, false);
	}

	public static void showSquare() {
		show(app.square, true);
	}

	public static void hideSquare() {
		show(app.square, false);
	}

	private static void show(AdLayout ad, boolean shown) {
		if (ad != null)
			ad.shown = shown;
	}

	public static void showFacebookPage() {
		view("https://www.facebook.com/");
	}

	public static void showMarketUpdate() {
		view("market://details?id=" + app.getPackageName());
	}

	private static void view(String uri) {
		app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
