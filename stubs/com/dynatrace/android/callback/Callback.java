// Stands in for the performance-monitoring agent's click, page-selected and options-menu hooks (the agent is not served by any
// registry): the instrumented listeners call onClick_ENTER/onPageSelected_ENTER before and the _EXIT hook after their
// body; the instrumented web requests call configure on a new connection and read it through getResponseCode, getInputStream
// and getOutputStream, which pass straight to the connection; monitoring is off here.
package com.dynatrace.android.callback;

import android.view.MenuItem;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class Callback {

    private Callback() {
    }

    public static void onClick_ENTER(View view) {
    }

    public static void onClick_EXIT() {
    }

    public static void onPageSelected_ENTER(int position) {
    }

    public static void onPageSelected_EXIT() {
    }

    public static void onOptionsItemSelected_ENTER(MenuItem item) {
    }

    public static void onOptionsItemSelected_EXIT() {
    }

    public static void configure(URLConnection connection) {
    }

    public static int getResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static OutputStream getOutputStream(URLConnection connection) throws IOException {
        return connection.getOutputStream();
    }
}
