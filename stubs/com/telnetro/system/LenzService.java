// Stand-in for the device's own Lenz system service: it only records each call.
package com.telnetro.system;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.DisplayMetrics;

public class LenzService extends Service {
    public static String lastCall;

    public IBinder onBind(Intent intent){
        return new LenzSystemManager.Stub(){
            public void shutdown(){
                lastCall = "shutdown";
            }

            public void reboot(){
                lastCall = "reboot";
            }

            public void setCurrentTimeMillis(long timeMillis){
                lastCall = "setCurrentTimeMillis " + timeMillis;
            }

            public void setInstallApkPath(String installApkPath){
                lastCall = "setInstallApkPath " + installApkPath;
            }

            public void uninstallApp(String appPackageName){
                lastCall = "uninstallApp " + appPackageName;
            }

            public void startDaemonApp(String daemonAppPackageName){
                lastCall = "startDaemonApp " + daemonAppPackageName;
            }

            public void cancelDaemonApp(){
                lastCall = "cancelDaemonApp";
            }

            public Bitmap screenShot(){
                lastCall = "screenShot";
                DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                return Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            }
        };
    }
}
