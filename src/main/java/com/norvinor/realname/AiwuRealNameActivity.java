/*
 * Activity that, on creation, shows the consent dialog layout and then calls MainActivity to show
 * credits and load the native library. Its handler onTestEvent, which takes a View, asks
 * UpdateManager for an update check and shows the update dialog with the new version code only
 * when the callback reports one.
 */
package com.norvinor.realname;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.norvinor.update.UpdateCallBack;
import com.norvinor.update.UpdateManager;
import com.evdemex.GrowSurvivor.R;
import com.miviro.MainActivity;

public class AiwuRealNameActivity extends Activity {

    private Activity activity;

    /**
     * 获取指定包名的版本号，如果失败返回-1
     *
     * @param context     上下文对象
     * @param packageName 包名
     */
    private long getPackageVersionCode(Context context, String packageName) {

        long result = -1;

        if (null == packageName || "".equals(packageName)) {
            return result;
        }

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            // Android P (API 28) and later give the full 64-bit version code, while older releases
            // only have the int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result = pInfo.getLongVersionCode();
            } else {
                result = pInfo.versionCode;
            }
        } catch (Exception e) {

        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.consent_dialog_layout);
        // Kept so the anonymous update callback in onTestEvent can use this activity as its
        // context.
        activity = this;
        MainActivity.showCredits(this);
        MainActivity.loadNativeLibrary();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void onTestEvent(View view) {

        getPackageVersionCode(activity, "com.norvinor.market");
        UpdateManager.checkUpdate(activity, new UpdateCallBack() {
            @Override
            public void onResult(boolean haveUpdate, long newVersionCode) {
                // When no update is reported, the callback does nothing.
                if (haveUpdate) {
                    UpdateManager.showUpdateDialog(activity, newVersionCode, null);
                }
            }
        });

    }
}
