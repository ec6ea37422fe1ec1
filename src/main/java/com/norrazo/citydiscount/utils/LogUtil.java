/*
 * Logging entry points whose bodies are all empty, so every call discards its tag, text and
 * exception.
 */
package com.norrazo.citydiscount.utils;

/**
 * 日志工具类
 * 
 */
public class LogUtil {

    public static void debug(String TAG, String text) {
    }

    public static void info(String TAG, String text) {
    }

    public static void error(String TAG, String text) {
    }

    public static void error(String TAG, String text, Exception e) {
    }
    
}
