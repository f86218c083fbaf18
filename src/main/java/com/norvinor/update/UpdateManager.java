/*
 * Checks a remote endpoint for a newer version code of the running app and offers to open its
 * market page. checkUpdate reads the first line from update_url plus the package name on a new
 * thread, parses it as a number and posts the outcome to the main looper, so the callback may
 * touch the UI. showUpdateDialog takes such a number and shows it in a dialog whose positive
 * button opens the market details page and whose negative button runs the caller's listener.
 */
package com.norvinor.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.evdemex.GrowSurvivor.BuildConfig;
import com.evdemex.GrowSurvivor.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class UpdateManager {

    /**
     * Asks the market for this app's newest version code off the main thread; the callback runs
     * on the main thread, with haveUpdate false when the market can't be reached or answers no number.
     */
    public static void checkUpdate(Activity activity, final UpdateCallBack callBack) {
        final String url = activity.getString(R.string.update_url) + activity.getPackageName();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the fetch or parse throws, and that -1 is what the callback
                // receives.
                long code = -1;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
                    // Only the first line counts, and trim drops surrounding spaces, so " 42 "
                    // gives 42; an empty body makes readLine return null and lands in the catch.
                    code = Long.parseLong(reader.readLine().trim());
                } catch (Exception e) {

                }
                final long newVersionCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Strictly greater, so an answer equal to the build's own code reports no
                        // update.
                        callBack.onResult(newVersionCode > BuildConfig.VERSION_CODE, newVersionCode);
                    }
                });
            }
        }).start();
    }

    public static void showUpdateDialog(final Activity activity, long newVersionCode, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.update_message, newVersionCode))
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .show();
    }
}
