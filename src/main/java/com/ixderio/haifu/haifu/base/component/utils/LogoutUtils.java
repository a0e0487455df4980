/*
 * Handles logout and server error replies. logout only starts the logout request when a network is
 * present, and logoutClearContent wipes both stored preference sets and closes the calling
 * activity with result 1005. The two error helpers read err_code and err_msg from a reply and turn
 * them into handler messages, with code 000006 reported as message 1111.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.ixderio.haifu.haifu.base.service.LogoutService;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutUtils {
    public static void logout(Context context,Handler handler) {
        boolean netWork=InternetUtils.isNetworkConnected(context);
        // Without a network no request is made, and the user only sees a centered toast.
        if (!netWork) {
            Toast tt = Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT);
            tt.setGravity(Gravity.CENTER, 0, 0);
            tt.show();
        }else{
            LogoutService logoutService=new LogoutService(context,handler);
            logoutService.logout();
        }
    }

    /*
    退出登录
     */
    public static void logoutClearContent(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;

        CommonUtils setCommon=CommonUtils.getInstance(context);
        // commit writes synchronously, so the stored data is gone before the activity finishes.
        setCommon.getEditor().clear().commit();

        MyInfoUtils mInfo=MyInfoUtils.getInstance(context);
        mInfo.getEditor().clear().commit();

        // The starting activity receives result code 1005 in onActivityResult once this one
        // finishes.
        activity.setResult(1005, new Intent());
        activity.finish();
    }

    /**
     * 发送统一的错误提示
     * @param jsonObject 返回结果
     * @param handler  处理消息机制handler
     */
    public static void sendErrMsg(JSONObject jsonObject,Handler handler){
        String errCode="";
        String errMsg="";
        // A missing or JSON-null field keeps the empty default, so errMsg may be sent as an empty
        // string.
        if(!jsonObject.isNull("err_code")){
            try {
                errCode=jsonObject.getString("err_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!jsonObject.isNull("err_msg")){
            try {
                errMsg=jsonObject.getString("err_msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if("000006".equals(errCode)){    //token已失效的提示
            handler.sendEmptyMessage(1111);
        }else{
            // Any other code, including an empty one, becomes message 1003 carrying errMsg as obj.
            Message msg = Message.obtain();
            msg.what = 1003;
            msg.obj = errMsg;
            handler.sendMessage(msg);
        }
    }

    /**
     * 自己进行处理错误提示
     * @param jsonObject 返回结果
     * @param handler  处理消息机制handler
     */
    public static boolean sendErrMsgYourself(JSONObject jsonObject,Handler handler){
        String errCode="";
        String errMsg="";
        boolean mark;
        if(!jsonObject.isNull("err_code")){
            try {
                errCode=jsonObject.getString("err_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!jsonObject.isNull("err_msg")){
            try {
                errMsg=jsonObject.getString("err_msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the expired-token case is reported here; true tells the caller it was handled,
        // while false leaves the error for the caller to show.
        if("000006".equals(errCode)){    //token已失效的提示
            handler.sendEmptyMessage(1111);
            mark=true;
        }else{
            mark=false;
        }
        return mark;
    }
}
