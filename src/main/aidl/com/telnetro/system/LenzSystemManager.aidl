package com.telnetro.system;

import android.graphics.Bitmap;

interface LenzSystemManager {
    void shutdown();
    void reboot();
    void setCurrentTimeMillis(long timeMillis);
    void setInstallApkPath(String installApkPath);
    void uninstallApp(String appPackageName);
    void startDaemonApp(String daemonAppPackageName);
    void cancelDaemonApp();
    Bitmap screenShot();
}
