/*
 * Detects a shake from the accelerometer and reports it to one OnShakeRecognized listener,
 * vibrating on each strong reading. All state is static, so a new start replaces the previous
 * listener. stop unregisters the sensor listener and clears the callback.
 */
package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;

public class ShakeUtil {
	private static final String TAG = "TestSensorActivity";
	private static final int SENSOR_SHAKE = 10;

	private static OnShakeRecognized mOnShakeListener;
	private static SensorManager sensorManager;
	private static Context mContext;
	private static Vibrator vibrator;
	
	private static Handler mHandler = new Handler();

	private static SensorEventListener sensorEventListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent sensorEvent) {
			float[] values = sensorEvent.values;
			float x = values[0]; // x轴方向的重力加速度，向右为正
			float y = values[1]; // y轴方向的重力加速度，向前为正
			float z = values[2]; // z轴方向的重力加速度，向上为正

			// Readings are in m/s² and include gravity, about 9.8 at rest, so 19 means roughly
			// twice gravity on one axis.
			int medumValue = 19;// 摇晃判定阈值

			if (Math.abs(x) > medumValue || Math.abs(y) > medumValue
					|| Math.abs(z) > medumValue) {
				vibrator.vibrate(200);
				// Every strong reading posts the same Runnable. Readings at 0, 200 and 500 ms
				// queue three runs, but the first run, at 800 ms, removes the other two, so one
				// burst gives one callback.
				mHandler.postDelayed(shakeRecognized, 800);// 避免多次重复
			}
		}
	};
	private static Runnable shakeRecognized =new Runnable() {
		
		@Override
		public void run() {
			mHandler.removeCallbacks(shakeRecognized);
			// After stop the listener is null, so a run that is still pending does nothing.
			if (mOnShakeListener != null) {
				mOnShakeListener.onRecognize();
			}
			
		}
	};

	public static void start(Context context, OnShakeRecognized listener) {
		mContext = context;
		mOnShakeListener = listener;
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);

		sensorManager.registerListener(sensorEventListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public static void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorEventListener);
		}
		mOnShakeListener = null;
	}

	public interface OnShakeRecognized {
		public void onRecognize();
	}
}
