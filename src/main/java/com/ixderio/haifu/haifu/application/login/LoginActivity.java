/*
 * Runs the login screen: it checks the typed account and password, sends them with a push client
 * id and a fresh device code to the login API, then fetches component data, the user's own
 * details, role functions and a version sync before opening MainActivity. Each network step runs
 * off the main thread and reports back through integer messages to the handler, which starts the
 * next step, so the order is login, 2, 6, 4, role functions (200), version sync,
 * UPDATE_VERSION_SUCCESS. Three SharedPreferences stores are shared across the steps: the token
 * and client id, common data that is wiped on failure, and the remembered account. Text watchers
 * on both fields switch the login button between its active and inactive look.
 */
package com.ixderio.haifu.haifu.application.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.forgetpassword.ForgotPasswordStepOneActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.getui.PushService;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsToken;
import com.ixderio.haifu.haifu.base.component.utils.AESUtils;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.CommonUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.RetrofitUtil;
import com.ixderio.haifu.haifu.base.component.utils.StatusBarUtil;
import com.ixderio.haifu.haifu.base.service.ComponentService;
import com.ixderio.haifu.haifu.base.service.MySelfDetialService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Message codes 200, 201, 2002 and 2003 share the handler's switch with the bare codes 1003
     * and 2 to 7, so any new code must differ from all of them.
     */
    private static final int GET_DATA_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;
    private static final int UPDATE_VERSION_SUCCESS =2002;
    private static final int UPDATE_VERSION_FAIL =2003;
    private SharedPreferences commonPreferences;
    private SharedPreferences accountPreferences;
    private SharedPreferences myInfoPreferences;
    /**
     * Latest text of each field, written by the watchers; both start null, and TextUtils.isEmpty
     * treats null as empty, so the button keeps its inactive look until both fields have had text.
     */
    private String pwdWatch;
    private String userWatch;
    private String user;
    private CheckBox cbRememberPwd;
    private EditText password, account;
    private final static String pwdAES = "pwdAES";
    private String pwd;
    /**
     * Built once when the class loads, so the base URL is read a single time for all three
     * endpoints.
     */
    private static String BASE_URL = InternetUtils.getBaseUrl();
    private static String URL_COMPONENT = BASE_URL + "/main/componentList";
    private static String URL_SEACHER_MY_DETAILS = BASE_URL + "/main/app/search-my-details";
    private static String url = BASE_URL + "/main/app/login";
    private Button okButton;
    private Context context;
    private MyInfoUtils myInfoUtils;
    private CommonUtils comInfoUtils;
    private AccountUtils accountUtils;
    private ImageView loadingImageView;
    private LinearLayout progressBar;
    private PushManager pushManager;
    /**
     * Push client id from getClientId, sent with the login request and kept across the preference
     * wipe in okEvent.
     */
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(LoginActivity.this, true);
        } else {
            StatusBarCompat.setStatusBarColor(LoginActivity.this, getResources().getColor(R.color.themeColor));
        }
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_login);
        MyApplication.getInstance().addActivity(this);

        progressBar = (LinearLayout) findViewById(R.id.progress_bar);


        account = (EditText) findViewById(R.id.account);
        account.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        account.addTextChangedListener(textWatcherAccount);

        cbRememberPwd = (CheckBox) findViewById(R.id.cb_remember_pwd);

        password = (EditText) findViewById(R.id.password);
        password.addTextChangedListener(textWatcherPWD);

        loadingImageView = (ImageView) findViewById(R.id.iv_loading);

        okButton = (Button) findViewById(R.id.ok_button);


        context = this;
        myInfoUtils = MyInfoUtils.getInstance(context);
        comInfoUtils = CommonUtils.getInstance(context);
        accountUtils = AccountUtils.getInstance(context);

        myInfoPreferences = myInfoUtils.getMySharedPreferences();
        commonPreferences = comInfoUtils.getMySharedPreferences();
        accountPreferences = accountUtils.getMySharedPreferences();

        // The text watchers are attached above, so the setText calls in initAccount also fill
        // userWatch and pwdWatch.
        initAccount();
    }

    private void getClientId() {
        // The string "null" marks an id that is not stored yet; when one is stored, the push SDK
        // is not touched.
        if (myInfoPreferences.getString("clientId", "null").equals("null")) {
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
            PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
            pushManager = PushManager.getInstance();
            clientId = pushManager.getClientid(this);
            int i = 0;
            // Polls the SDK without pausing, up to 100 more times after the first call; the
            // result, even if still null, is stored. Storing null removes the key, so the next tap
            // registers again.
            while (clientId == null && i < 100) {
                i++;
                clientId = pushManager.getClientid(this);
            }
            myInfoPreferences.edit().putString("clientId", clientId).commit();
        } else {
            clientId = myInfoPreferences.getString("clientId", "null");
        }
    }

    private void initAccount() {
        // Restores what login saved: the account always, and the encrypted password only when
        // remember was checked.
        String user = accountPreferences.getString("user", "");
        String pwd = accountPreferences.getString("pwd", "");
        boolean ischeck = accountPreferences.getBoolean("ischeck", false);
        if (!TextUtils.isEmpty(user)) {
            account.setText(user);
        }
        if (!TextUtils.isEmpty(pwd)) {
            // Decryption failure yields "", which leaves the password field empty.
            String pwdNoAes = noAES(pwd);
            password.setText(pwdNoAes);
        }

        // Judged on the stored values, so a saved encrypted password counts as present even if it
        // did not decrypt.
        setLoginButtonBg(user, pwd);

        if (ischeck) {
            cbRememberPwd.setChecked(true);
        }
    }

    private void setLoginButtonBg(String user, String pwd) {
        // Active style only when both strings are non-empty; null counts as empty.
        if ((!TextUtils.isEmpty(user)) && (!TextUtils.isEmpty(pwd))) {
            okButton.setBackgroundResource(R.drawable.ok_btn);
            okButton.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
        } else {
            okButton.setBackgroundResource(R.mipmap.icon_login_bg);
            okButton.setTextColor(ContextCompat.getColor(this, R.color.bottomNavigatorTextColor));
        }
    }

    public void fogetPassword(View view) {
        // Passes the trimmed account under the "account" extra so the reset screen can start from
        // it.
        String user = this.account.getText().toString().trim();
        Intent intent = new Intent(this.context, ForgotPasswordStepOneActivity.class);
        intent.putExtra("account", user);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(LoginActivity.this, loadingImageView);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        // Hides only the container; loadingShow starts the image through LoadingUtil.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 获取唯一id
     */
    private String getMyUUID() {
        // A new random id on every login attempt, stored as macCode after okEvent has cleared
        // myInfo.
        UUID uuid = UUID.randomUUID();
        String uniqueId = uuid.toString();
        Log.d("debug", "----->UUID" + uuid);

        myInfoPreferences.edit().putString("macCode", uniqueId).commit();

        return uniqueId;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as not connected.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Blocks repeat taps: cleared on a tap and set again by a thread 2 seconds later, so a second
     * tap within that window does nothing.
     */
    boolean flagClick = true;

    public void okEvent(View view) {
        // Runs before the tap check, so each tap, even a blocked one, may register with the push
        // SDK.
        getClientId();
        if (flagClick) {
            flagClick = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        flagClick = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            if (!isNetworkConnected()) {
                Toast tt = Toast.makeText(context,
                        "网络未连接", Toast.LENGTH_SHORT);
                tt.setGravity(Gravity.CENTER, 0, 0);
                tt.show();
            } else {
                // Clears old session data before validation, keeping only the client id, so a
                // failed or rejected attempt leaves no earlier token behind.
                commonPreferences.edit().clear().commit();
                myInfoPreferences.edit().clear().putString("clientId", clientId).commit();

                // The spinner shows before validation, so each failing branch must hide it again.
                loadingShow();
                user = account.getText().toString().trim();
                pwd = password.getText().toString().trim();

                // Both checks always run when the account is valid; if the account fails, && skips
                // the password check and shows only the account message.
                if (testUserName(user) && testPassword(pwd)) {
                    String macCode = getMyUUID();
                    login(user, pwd, clientId, macCode);
                } else {
                    loadingHide();
                }
            }
        }
    }


    private boolean testPassword(String pwd) {
        boolean isPassword;
        // 6 to 16 letters or digits, not all digits and not all letters: "abc123" passes, "123456"
        // and "abcdef" fail, "abc_12" fails on the underscore.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
        Matcher matcher = pattern.matcher(pwd);
        // An empty password gets its own message instead of the format one.
        if (!pwd.isEmpty()) {
            boolean rs = matcher.matches();
            if (rs) {
                isPassword = true;
            } else {
                isPassword = false;
                ConstraintUtils.showMessageCenter(LoginActivity.this, "请输入6-16位字母+数字组合的密码");
            }
        } else {
            isPassword = false;
            ConstraintUtils.showMessageCenter(LoginActivity.this, "密码不能为空");
        }

        return isPassword;
    }

    private boolean testUserName(String user) {
        boolean isAccount;
        if (TextUtils.isEmpty(user)) {
            ConstraintUtils.showMessageCenter(LoginActivity.this, "账号不能为空");
            isAccount = false;
        } else if (user.matches("^[a-zA-Z\\d]{6,16}$")) {
            if (!user.matches("^[a-zA-Z]{6,16}$") && !user.matches("^[\\d]{6,16}$")) {
                isAccount = true;
            } else {
                ConstraintUtils.showMessageCenter(LoginActivity.this, "请输入6-16位字母+数字组合的账户");
                isAccount = false;
            }
        } else {
            ConstraintUtils.showMessageCenter(LoginActivity.this, "请输入6-16位字母+数字组合的账户");
            isAccount = false;
        }

        return isAccount;
    }


    private void setMyselfInfo() {
        // If no token is stored, no thread starts and no message is sent, so the chain stops here
        // with the spinner still shown.
        String token = myInfoPreferences.getString("token", "null");
        if (!token.equals("null")) {
            final MySelfDetialService myInfo = new MySelfDetialService(context);
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        // Runs on a worker thread; the outcome goes back to the main thread as
                        // message 4 on success, or 5 on a false result or an IOException.
                        boolean flag = myInfo.setMsg(URL_SEACHER_MY_DETAILS, token);
                        if (flag) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(5);
                    }
                }
            }.start();
        }
    }

    /**
     * 获取main页面用到的组件数据
     */
    private void setComponent() {
        // Same token check as setMyselfInfo; reached from message 2 after the login token is
        // saved.
        String token = myInfoPreferences.getString("token", "null");
        if (!token.equals("null")) {
            final ComponentService com = new ComponentService(context);
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        // Success sends 6, which moves on to setMyselfInfo; a false result or an
                        // IOException sends 7.
                        boolean flag = com.setMsg(URL_COMPONENT, token);
                        if (flag) {
                            handler.sendEmptyMessage(6);
                        } else {
                            handler.sendEmptyMessage(7);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(7);
                    }
                }

            }.start();
        }
    }

    private void login(final String user, final String pwd, final String clientId, final String macCode) {
        System.out.println("aaa" + clientId);
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", user);
        map.put("password", pwd);
        map.put("cid", clientId);
        map.put("macCode", macCode);
        // Device type is sent as the fixed form value "1".
        map.put("deviceType", "1");

        Call<ResponsToken> call =
                RetrofitUtil.createHttpApiInstance().appLogin(map);
        call.enqueue(new retrofit2.Callback<ResponsToken>() {

            @Override
            public void onResponse(Call<ResponsToken> call, Response<ResponsToken> response) {
                // Retrofit on Android delivers this callback on the main thread, so views and the
                // handler can be used directly.
                if (response.isSuccessful()) {
                    ResponsToken body = response.body();
                    if (body.success) {
                        String token = body.data;
                        MyInfoUtils myInfo = MyInfoUtils.getInstance(LoginActivity.this);
                        SharedPreferences.Editor edit = myInfo.getEditor();
                        // The token must be committed before message 2, since setComponent and
                        // setMyselfInfo read it back from the preferences.
                        edit.putString("token", token);
                        edit.commit();

                        // Clears the old remembered values first, so an unchecked box leaves only
                        // the account saved: the next launch fills the account and leaves the
                        // password empty.
                        clearAccount();

                        if (cbRememberPwd.isChecked()) {
                            saveAccount("user", user);
                            // If encryption fails, aES returns "", and initAccount treats that as
                            // no saved password.
                            String pwdForAES = aES(pwd);
                            saveAccount("pwd", pwdForAES);
                            saveAccount("ischeck", true);
                        } else {
                            saveAccount("ischeck", false);
                            saveAccount("user", user);
                        }
                        handler.sendEmptyMessage(2);
                        System.out.println(body.data);
                    } else {
                        String errMsg;
                        try {
                            errMsg = body.err_msg;
                            // A server reply with no err_msg falls back to the fixed
                            // password-error text.
                            if (errMsg == null) {
                                errMsg = "密码错误";
                            }
                        }catch (Exception e){
                            errMsg = "密码错误";
                        }
                        // Message 3 wipes myInfo, including the client id, and the saved account,
                        // so the next tap registers the push client again.
                        handler.sendEmptyMessage(3);
                        ConstraintUtils.showMessageCenter(LoginActivity.this, errMsg);
                    }
                } else {
                    // A non-2xx HTTP reply only hides the spinner and shows no message.
                    loadingHide();
                }
            }

            @Override
            public void onFailure(Call<ResponsToken> call, Throwable t) {
                System.out.println(t);
                loadingHide();
                ConstraintUtils.showMessageCenter(LoginActivity.this, "操作失败");
            }
        });
    }

    /**
     * Each overload commits on its own, so the three saves in login are three separate disk
     * writes.
     */
    private void saveAccount(final String key, String value) {

        accountPreferences.edit().putString(key, value).commit();
    }

    private void saveAccount(final String key, boolean value) {

        accountPreferences.edit().putBoolean(key, value).commit();
    }

    private void clearAccount() {
        // Removes the three remembered-account keys one by one; initAccount then sees "", "" and
        // false.
        accountPreferences.edit().remove("user").commit();
        accountPreferences.edit().remove("pwd").commit();
        accountPreferences.edit().remove("ischeck").commit();
    }

    /**
     * Any exception gives "", which is stored as the password.
     */
    public String aES(String pwd) {
        String s;
        try {
            // The cipher key is the fixed pwdAES constant, so noAES can reverse values saved by
            // earlier logins.
            s = AESUtils.encrypt(pwd, pwdAES);
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    public String noAES(String pwd) {
        String decrypt;
        try {
            decrypt = AESUtils.decrypt(pwd, pwdAES);
        } catch (Exception e) {
            e.printStackTrace();
            decrypt = "";
        }
        return decrypt;
    }

    /**
     * Handler 事件处理
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("CommitPrefEdits")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 200 and 1003 are not sent anywhere in this class; the handler is given to
                // LoginService in case 4, and case 200 expects an ArrayList of RoleFunctionBean in
                // msg.obj.
                case GET_DATA_SUCCESS:
                    ArrayList<RoleFunctionBean> list1 = (ArrayList<RoleFunctionBean>) msg.obj;
                    MyInfoUtils.getInstance(LoginActivity.this)
                            .setDataList(MyInfoUtils.getInstance(LoginActivity.this).getEditor(), "RoleFunctionBean", list1);
                    // The version sync runs only after the role list is stored, making it the last
                    // step before MainActivity opens.
                    updateVersionCode();
                    break;

                case 1003:
                    String errMsg = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(LoginActivity.this, errMsg);
                    break;

                case 2:
                    setComponent();
                    break;

                case 3:
                    loadingHide();
                    // Also clears the token, so setComponent and setMyselfInfo will not run on
                    // this data.
                    myInfoPreferences.edit().clear().commit();
                    clearAccount();
                    break;

                case 4:
                    // The spinner hides here, before the role-function request starts.
                    loadingHide();
                    if (InternetUtils.isNetworkConnected(LoginActivity.this)) {
                        // Gets this handler so its results can come back through the same switch.
                        LoginService login = new LoginService(LoginActivity.this, handler);
                        login.getRoleFunction();
                    } else {
                        ConstraintUtils.showMessageCenter(LoginActivity.this, "网络未连接");
                    }
                    break;

                case 5:
                    loadingHide();
                    // Cases 5 and 7 clear only the common store; the token in myInfo stays until
                    // the next tap clears it.
                    commonPreferences.edit().clear().commit();
                    ConstraintUtils.showMessageCenter(LoginActivity.this, "登路失败，请重新登陆");
                    break;

                case 6:
                    setMyselfInfo();
                    break;

                case 7:
                    loadingHide();
                    commonPreferences.edit().clear().commit();
                    ConstraintUtils.showMessageCenter(LoginActivity.this, "登路失败，请重新登陆");
                    break;
                case UPDATE_VERSION_SUCCESS:
                    // Marks the sync as done, then opens MainActivity without a transition; finish
                    // removes the login screen so Back does not return to it.
                    AccountUtils.getInstance(context).getEditor().putString("isupdateversion", "success").commit();
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    ConstraintUtils.showMessageCenter(LoginActivity.this, "登录成功");
                    startActivity(intent);
                    finish();
                    break;
                case UPDATE_VERSION_FAIL:
                    // Putting null removes the key, the same as never having synced.
                    AccountUtils.getInstance(context).getEditor().putString("isupdateversion", null).commit();
                    ConstraintUtils.showMessageCenter(LoginActivity.this, "登路失败，请重新登陆");
                    break;
            }
        }
    };

    //监听当前内容框值
    private TextWatcher textWatcherPWD = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the other field's last known text from userWatch, so the button reflects both
            // fields after each keystroke.
            pwdWatch = String.valueOf(s);
            setLoginButtonBg(userWatch, pwdWatch);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public TextWatcher textWatcherAccount = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            userWatch = String.valueOf(s);
            setLoginButtonBg(userWatch, pwdWatch);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Used only for the version sync, with 10-second connect and read timeouts; login itself goes
     * through RetrofitUtil.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).build();

    private String updateVersionCodeUrl = InternetUtils.getBaseUrl() + "/main/synchronize-version";

    private Integer updateNumber = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void updateVersionCode() {
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "null");
        // The version is a fixed string sent as the form field "version"; the token from myInfo
        // goes in the "token" header, or the text "null" if none is stored.
        String versionName = "2.6.0";
        RequestBody formBody = new FormBody.Builder()
                .add("version", versionName)
                .build();
        Request request = new Request.Builder()
                .url(updateVersionCodeUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();

        // OkHttp runs these callbacks on a background thread, so both outcomes go through the
        // handler rather than touching views.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                handler.sendEmptyMessage(UPDATE_VERSION_FAIL);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The whole body is read before parsing; an HTTP error status with JSON still
                // counts if it has success true.
                String toJson = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    // A missing or non-boolean "success", or a body that is not JSON, throws
                    // JSONException and is reported as a sync failure.
                    boolean success = jsonObject.getBoolean("success");
                    if(success){
                        handler.sendEmptyMessage(UPDATE_VERSION_SUCCESS);
                    }else {
                        handler.sendEmptyMessage(UPDATE_VERSION_FAIL);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(UPDATE_VERSION_FAIL);
                }
            }

        });
    }
}
