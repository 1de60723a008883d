/*
 * Gives app code one process-wide handle to a system service, which it reaches by binding to an
 * explicit action and package. Each call is forwarded over the binder interface received in
 * onServiceConnected. getInstance creates the instance lazily and, whenever no interface is held,
 * starts and binds the service. Binding completes asynchronously, so calls made right after the
 * first getInstance may do nothing. Every forwarding method is a no-op while disconnected and
 * prints, then swallows, any RemoteException.
 */
package com.telnetro.system;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

public class LenzManager {
    private LenzSystemManager lenzSystemManager;
    private Context mContext;
    private static LenzManager lenzManager;

    /**
     * Synchronized so concurrent first callers share one instance. The bind check runs on every
     * call, so after a disconnect the next getInstance reconnects.
     */
    public static synchronized LenzManager getInstance(){
        if(lenzManager == null){
            lenzManager = new LenzManager();
        }
        lenzManager.checkBindService();
        return lenzManager;
    }


    /**
     * Takes the application context, so the binding is not tied to any activity's lifetime.
     */
    private LenzManager(){
        mContext = AppGlobals.getApplication();
    }

    public void init(){
        bindService();
    }

    /**
     * The interface stays null after this call returns; only the onServiceConnected callback sets
     * it.
     */
    public void bindService(){
        if(mContext != null){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.LenzService");
            intent.setPackage("com.telnetro.system");
            mContext.bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);

        }
    }

    public void unBindService(){
        if(mContext != null) {
            mContext.unbindService(serviceConnection);
        }
    }

    /**
     * The only writer of lenzSystemManager. Clearing it on disconnect makes checkBindService start
     * and bind again on the next getInstance.
     */
    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            lenzSystemManager = LenzSystemManager.Stub.asInterface(service);

        }

        public void onServiceDisconnected(ComponentName name)
        {
            lenzSystemManager = null;

        }

    };


    public void shutdown(){
        if(lenzSystemManager != null){
            try {
                lenzSystemManager.shutdown();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    public void reboot(){
        if(lenzSystemManager != null){
            try {
                lenzSystemManager.reboot();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrentTimeMillis(long timeMillis){
        if(lenzSystemManager != null){
            try {
                lenzSystemManager.setCurrentTimeMillis(timeMillis);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setInstallApkPath(String installApkPath){
        if(lenzSystemManager != null){
            try {
                lenzSystemManager.setInstallApkPath(installApkPath);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void uninstallApp(String appPackageName){
        if(lenzSystemManager != null){
            try {
                lenzSystemManager.uninstallApp(appPackageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void startDaemonApp(String daemonAppPackageName){
        if(lenzSystemManager != null){
            try {
                lenzSystemManager.startDaemonApp(daemonAppPackageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelDaemonApp(){
        if(lenzSystemManager != null){
            try {
                lenzSystemManager.cancelDaemonApp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null both when not yet connected and when the remote call fails, so callers cannot
     * tell these cases apart.
     */
    public Bitmap screenShot(){
        if(lenzSystemManager != null){
            try {
                return lenzSystemManager.screenShot();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Starts the service before binding so it runs as a started service, which keeps it alive even
     * if this client later unbinds.
     */
    private void checkBindService() {
        if (lenzSystemManager == null) {
            startLenzService();
            this.bindService();
        }
    }

    private void startLenzService() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.LenzService");
        intent.setPackage("com.telnetro.system");
        mContext.startService(intent);
    }

}
