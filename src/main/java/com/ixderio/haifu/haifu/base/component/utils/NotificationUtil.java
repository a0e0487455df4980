/*
 * Posts a clickable notification from a Service and picks where a tap leads by app and screen
 * state. showNotification stores the context and OpenActivity callback in static fields, builds a
 * shared builder, then chooses setIntent when the app has visible activities, setIntentForStart
 * when it has none, or nothing while the screen is locked. A notification held back by a locked
 * screen is posted by the receiver from initRegiste once the user unlocks. All state is static, so
 * each call replaces the builder and callback of the one before.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;

public class NotificationUtil {
    /**
     * Kept from the last showNotification so the receiver can test app state later; it must be a
     * Service.
     */
    private static Context mContext;
    private static NotificationManager notificationManager;
    /**
     * Shared by every call; the receiver replays whatever the last showNotification built.
     */
    private static NotificationCompat.Builder builder;
    private static boolean isWaintingScreen=false;  // 是否等待显示在屏幕上
    /**
     * Advanced twice per posted notification: 100 becomes the PendingIntent request code and 101
     * the notification id, leaving 102 for the next one.
     */
    private static int notifyId = 100;
    /**
     * Only the screen receiver changes this, so without initRegiste it stays false and the locked
     * branch is never taken.
     */
    private static boolean islockScreen=false;  // 手机屏幕是否锁屏
    private static OpenActivity openActivity;  //设置打开页面的接口
    /**
     * 显示通知栏
     * @param context  上下文
     * @param title 标题
     * @param content  内容
     * @param time  通知时间
     * @param openActivityIntent  设置打开页面的接口
     */
    public static void showNotification(Context context, String title, String content, long time, OpenActivity openActivityIntent) {
        mContext=context;
        openActivity=openActivityIntent;
        initService(context);
        //初始化到builder
        initNotifacation(context, title, content,time);

        //在builder上创建被通知出来的跳转页面
        showIntentActivityNotify(context,title,content);

    }

    //初始化到builder
    private static void initNotifacation(Context context, String title, String content,long time) {
        // The empty content intent from getDefalutIntent is replaced in setPendingIntent once a
        // target intent is chosen.
        builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(getDefalutIntent(context, PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker("测试通知来啦")
                .setWhen(time)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)// true，设置他为一个正在进行的通知。
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.icon);
    }

    /*
    点击通知后跳转页面
     */
    public static void showIntentActivityNotify(Context context,String title,String content){
        builder.setAutoCancel(true).setContentTitle(title)
                .setContentText(content)
                .setTicker("点我");
        Intent resultIntent=null;
        // The casts require a Service context; a locked screen wins over app state and only sets
        // isWaintingScreen, leaving resultIntent null.
        if(isAppForgroung((Service) context)&&!islockScreen){ //在前端(显示)
            resultIntent=openActivity.setIntent();
        }else if(!isAppForgroung((Service) context)&&!islockScreen){   //在后台运行（没有显示,没有加载activity）
            resultIntent=openActivity.setIntentForStart();
        }else{    //暂停活动状态
            isWaintingScreen=true;
        }
        setPendingIntent(resultIntent,context);
    }
    //添加到buiderServie的方法
    private static void setPendingIntent(Intent resultIntent,Context context){
        // A null intent posts nothing, which is how the locked case delays the notification.
        if(resultIntent!=null){
            // SINGLE_TOP reuses the target activity when it is already on top instead of stacking
            // another copy.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pi= PendingIntent.getActivity(context, notifyId++,
                    resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);
            notificationManager.notify(notifyId++, builder.build());
        }
    }

    private static boolean isAppForgroung(Service context){
        MyApplication myApplication = (MyApplication) context.getApplication();
        int value = myApplication.getAppCount();
        // The app counts as foreground when the application's activity count is above zero.
        if(value > 0){
            return true;
        }else{
            return false;
        }
    }

    //初始化notification
    private static void initService (Context context){
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 清除指定的通知
     * @param notifyId
     */
    public void clearNotify(int notifyId){
        // Relies on the manager set by showNotification, so it must be called after at least one
        // notification.
        notificationManager.cancel(notifyId);
    }

    /**
     * 清除全部通知
     */
    public  void clearAllNotify(){
        notificationManager.cancelAll();
    }


    private static PendingIntent getDefalutIntent(Context context, int flags){
        PendingIntent pendingIntent= PendingIntent.getActivity(context, 1, new Intent(), flags);
        return pendingIntent;
    }

    public interface OpenActivity{
        Intent setIntent();
        Intent setIntentForStart();
    }

    /*
    查看屏幕点亮，变黑 屏幕解锁时的执行情况
     */
    public static void initRegiste(Context context){
        // Lock tracking depends on this being called; each action gets its own filter, but all
        // three go to one receiver.
        context.registerReceiver(myReceiver,new IntentFilter(Intent.ACTION_SCREEN_ON));
        context.registerReceiver(myReceiver,new IntentFilter(Intent.ACTION_SCREEN_OFF));
        context.registerReceiver(myReceiver,new IntentFilter(Intent.ACTION_USER_PRESENT));
    }
    private  static BroadcastReceiver myReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                System.out.println("当按下电源键，屏幕亮起的时候");
            }
            if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                islockScreen=true;
                System.out.println("当按下电源键，屏幕变黑的时候");
            }
            if(Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                islockScreen=false;
                System.out.println("当解除锁屏的时候");
                Intent resultIntent=null;
                try {
                    // The screen is known unlocked here, so isWaintingScreen gates the replay and
                    // app state picks which intent the held notification uses.
                    if(isAppForgroung((Service)mContext)&&!islockScreen&&isWaintingScreen) {
                        resultIntent = openActivity.setIntent();
                        setPendingIntent(resultIntent,context);
                    } else if(!isAppForgroung((Service)mContext)&&!islockScreen&&isWaintingScreen){
                        resultIntent = openActivity.setIntentForStart();
                        setPendingIntent(resultIntent,context);
                    }
                }catch (Exception e){
                    System.out.println(e.toString());
                }
                isWaintingScreen=false;
            }
        }
    };
}
