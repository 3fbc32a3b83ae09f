/*
 * Offers static verbose, debug, info, error and warn entry points, each in message and
 * message-plus-throwable forms. The private helpers turn a stack frame into a tag and a
 * "method():message" line.
 */
package com.xa.heard.utils;

/**
 * Logging facade; all output is disabled, so every method is a no-op.
 */
public class AppLog {
    /**
     * Throwing here also blocks instances made through reflection.
     */
    private AppLog() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    public static void v(String msg) {
    }

    public static void v(String msg, Throwable thr) {
    }

    public static void d(String msg) {
    }

    public static void d(String msg, Throwable thr) {
    }

    public static void i(String msg) {
    }

    public static void i(String msg, Throwable thr) {
    }

    public static void e(String msg) {
    }

    public static void e(String msg, Throwable thr) {
    }

    public static void w(String msg) {
    }

    public static void w(String msg, Throwable thr) {
    }

    public static void w(Throwable thr) {
    }

    /**
     * Uses the frame's class name as the tag, or "" when it is null.
     */
    private static String getTAG(StackTraceElement ste) {
        String tag = ste.getClassName();
        return tag != null ? (tag) : "";
    }

    /**
     * If either part is null, the bare format string is returned unformatted. Otherwise "load" and
     * "done" give "load():done".
     */
    private static String getMsg(StackTraceElement ste, String msg) {
        String pnf = "%s():%s"; // print format
        String mname = ste.getMethodName();

        if ((msg == null) || (mname == null)) {
            return pnf;
        }

        return String.format(pnf, mname, msg);
    }
}
