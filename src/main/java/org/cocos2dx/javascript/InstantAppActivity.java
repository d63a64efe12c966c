/*
 * Hosts a Cocos2d-x quick game on Huawei Mobile Services and bridges its JavaScript to HMS
 * sign-in, game player data, rewarded ads, in-app purchases and app update checks. Results go back
 * to the script as cc.platform.* calls through evalString. Static fields hold the root activity,
 * the auth service, the reward ad and the current purchase, so the static entry points share that
 * state and need onCreate to have set appContext first. Login runs initHuawei, then silent sign-in
 * (or interactive sign-in through onActivityResult), then getGamePlayer, then
 * dealWithResultOfSignIn. Payment runs payment, getProductInfo, isHWEnvReady, toHuaweiPayment,
 * onActivityResult and toHuaweiConsume, and toPaymentOwned delivers purchases that were paid but
 * never consumed.
 */
package org.cocos2dx.javascript;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.exsplash.ExSplashBroadcastReceiver;
import com.huawei.hms.ads.exsplash.ExSplashServiceManager;
import com.huawei.hms.ads.exsplash.ProtocolDialog;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerRoleInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

/**
 * 华为快游戏
 */
public class InstantAppActivity extends Cocos2dxActivity {

    /**
     * Authorization code from the last successful sign-in. It stays empty until
     * dealWithResultOfSignIn runs, and getCode returns it.
     */
    public static String loginCode = "";
    /**
     * The task-root activity, set in onCreate. Every static entry point uses it as the Context for
     * HMS clients, so none of them may run before a root instance has been created.
     */
    public static InstantAppActivity appContext;

    /**
     * Log tag shared by this activity and by the nested update Callback.
     */
    private static final String TAG = "Account";

    // click setting
    private static long mLastClickTime;
    /**
     * Used by isFastClick. For example, a second playAd call 300 ms after an accepted one is
     * ignored, while one 600 ms later goes through.
     */
    private static final long CLICK_INTERVAL = 500; // 不能重复点击的设置
    /**
     * Time of the last successful ad load, or of the last time isLoadAd found the window expired.
     * It starts at 0, so the first isLoadAd check reports the window as expired.
     */
    private static long mLoadTime = 0;
    /**
     * 1 × 60 × 60 × 1000 = 3,600,000 ms, which is one hour, measured from mLoadTime.
     */
    private static long mLoadValidTime = 1 * 60 * 60 * 1000; // 激励视频有效时长

    // Ad setting
    private static final String HWAD_ID = "YOUR_REWARD_AD_ID"; // 华为激励广告ID

    private static View activity_splash;
    private static View activity_feed;
    //////////////////////////////////////////////////////////////////////////////////////////
    // Pay setting
    private static final int REQUEST_CODE_PAYMENT_IN = 6666;
    /**
     * First product returned by the last successful obtainProductInfo. toHuaweiPayment and the
     * payment-success branch of onActivityResult both read it, so it stays null until a product
     * query succeeds.
     */
    private static ProductInfo payInfo;
    /**
     * Gift string from the last payment call. It becomes the second '#' field of the developer
     * payload.
     */
    private static String reward = "";
    /**
     * Public flag that onActivityResult clears once a payment result arrives with data.
     */
    public static boolean isToPay;
    // ==================================

    public boolean isForeground = false;

    /**
     * Reset to 0 by payment and written as the first '#' field of the payload. It is parsed back
     * as the integer "type" when the purchase is delivered.
     */
    private static int is_double = 0; // 是否需要reward计算翻倍

    private Timer timer;

    private SharedPreferences sharedPreferences;

    private static final String ACTION_EXSPLASH_DISPLAYED = "com.huawei.hms.ads.EXSPLASH_DISPLAYED";
    // 开屏服务管理类
    private static ExSplashServiceManager exSplashService;
    // 开屏容器类
    private static FrameLayout mSplashContainer;

    /**
     * Preferences file read by checkUserConsent. Under SP_PROTOCOL_KEY, -1 means no choice yet, 0
     * means declined, and any other value means agreed.
     */
    private static final String SP_NAME = "ExSplashSharedPreferences";
    // 个人信息授权状态
    private static final String SP_PROTOCOL_KEY = "user_consent_status";

    // 静默登录用到的参数
    private static AccountAuthParams mAuthParam;
    /**
     * Created by silentSignInByHwId. signOut and cancelAuthorization call it directly, so they
     * need a sign-in attempt to have happened first.
     */
    private static AccountAuthService mAuthService;
    /**
     * Request code that routes the interactive sign-in result back into onActivityResult.
     */
    private static final int REQUEST_CODE_SIGN_IN = 1000;

    // 支付环境检查
    private static final int REQUEST_CODE_CHECK_IN = 5555;
    /**
     * Set true as soon as getGamePlayer starts and false when interactive sign-in fails.
     * checkReLogin restarts initialization only while it is false.
     */
    public static boolean isLogin;

    //用户的openId
    public static String tapOpenId= "";
    /**
     * Holds "openId#displayName#avatarUri" after sign-in. getOpenId returns this whole string, not
     * tapOpenId.
     */
    public static String tapStrInfo = "";

    private static ExSplashBroadcastReceiver mExSplashBroadcastReceiver;

    /**
     * super.onCreate runs before the task-root check. A second instance that is not the task root
     * therefore returns early and leaves appContext and the SDK bound to the root instance;
     * onDestroy applies the same check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }
        appContext = this;
        // 初始化SDK
        SDKWrapper.getInstance().init(this);
        // A translucent surface format lets transparent pixels of the GL view show whatever is
        // behind it.
        getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * The config chooser asks for RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit
     * stencil buffer.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }

    /**
     * isForeground is cleared in onPause only when the whole app leaves the foreground. So
     * checkOpenAd runs once per return from the background, not on every resume of this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        //显示浮标
        Games.getBuoyClient(this).showFloatWindow();
        if (!isForeground){
            isForeground = true;
            evalString("cc.platform.checkOpenAd()");
        }
    }

    /**
     * The buoy float window is hidden here and shown again in onResume, so it only appears while
     * the activity is resumed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        //隐藏浮标
        Games.getBuoyClient(this).hideFloatWindow();
        // Pausing behind another part of the same app keeps isForeground true. That stops the next
        // onResume from asking the script to show an open ad.
        if (!isAppOnForeground()){
            isForeground = false;
        }
    }

    // 检测程序是否在前台运行
    public boolean isAppOnForeground() {
        // Scans the running processes for one named like this package that has
        // IMPORTANCE_FOREGROUND. If the system returns no list, the app counts as not in the
        // foreground.
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                return true;
        }
        return false;
    }

    /**
     * SDK teardown runs only for the root instance, matching the early return in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    //  ==================================华为支付====================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SDKWrapper sees every result first. The result is then routed by request code: sign-in,
        // payment-environment resolution, or the IAP checkout.
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        // 用户登录的返回值处理
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            Log.i(TAG, "onActivitResult of sigInInIntent, request code: " + REQUEST_CODE_SIGN_IN);
            // A successful interactive sign-in hands off to getGamePlayer, which completes login.
            // A failure resets isLogin so checkReLogin can start over.
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();
                getGamePlayer(authAccount);
                Log.i(TAG, "onActivitResult of sigInInIntent, request code: " + REQUEST_CODE_SIGN_IN);
            } else {
                isLogin=false;
                ApiException apiException = (ApiException) authAccountTask.getException();
                Log.e(TAG, "sign in failed : " + apiException.getStatusCode());
            }
        } else if (requestCode == REQUEST_CODE_CHECK_IN && data != null) {
            // The environment check needed the user to act (for example, sign in). Once its
            // activity returns with data, the payment continues through toHuaweiPayment.
            int responseCode = IapClientHelper.parseRespCodeFromIntent(data);
            //发起支付请求
            toHuaweiPayment();
        }
        //支付结果
        if (requestCode == REQUEST_CODE_PAYMENT_IN){
            // Without data the method returns before isToPay is reset and without calling back
            // into the script.
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }
            isToPay = false;
            // 调用parsePurchaseResultInfoFromIntent方法解析Intent数据，获取支付结果返回值
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(appContext)
                    .parsePurchaseResultInfoFromIntent(data);
            // Codes -1, 1, cancel and 60051 go to paymentFail, 0 goes through signature
            // verification and delivery, and any other code goes to toPayFail.
            switch (purchaseResultInfo.getReturnCode()) {
                case -1: // 支付失败
                case 1:
                case OrderStatusCode.ORDER_STATE_CANCEL: // 用户取消交易
                case 60051: // 用户已拥有该商品
                    evalString("cc.platform.paymentFail()");
                    break;
                case 0: // 支付成功
                    // 1：验签
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();
                    //使用您的IAP publicKey验证签名,inAppPurchaseData是oder所有数据,inAppPurchaseDataSignature是验签证书
                    try {
                        // Delivery happens only when CipherUtil.doCheck accepts the purchase data
                        // against its signature.
                        boolean success = CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature);
                        if (success) {
                            // payInfo holds the price in micro-units, so the division gives whole
                            // units. For example, 6,000,000 gives 6 and 6,500,000 truncates to 6.
                            int price = (int) (payInfo.getMicrosPrice() / 1000000);
                            // The script is told about success before the purchase is consumed and
                            // before the payload is parsed.
                            evalString("cc.platform.paymentSuccess()");
                            toHuaweiConsume(inAppPurchaseData); // 进行商品的消耗
                            InAppPurchaseData inPurchaseData = new InAppPurchaseData(inAppPurchaseData);
                            String payload = inPurchaseData.getDeveloperPayload();
                            // The payload has the form "is_double#reward", as built in
                            // toHuaweiPayment. A limit of -1 keeps a trailing empty field, so "0#"
                            // splits to ["0", ""] and gift becomes "".
                            String[] sKey = payload.split("#", -1);
                            int type = Integer.parseInt(sKey[0]);
                            String gift = sKey[1];
                            // The script receives productId, orderId, price, gift and type, in
                            // that order, each as a quoted string.
                            String orderId = inPurchaseData.getOrderID();
                            //通过js调用游戏发放商品
                            evalString("cc.platform.toHuaweiPayResult('" + payInfo.getProductId() + "','" + orderId + "','" + price + "','" + gift + "','" + type + "')");
                        }
                    } catch (Exception e) {
                        // Any exception from verification, JSON parsing or payload parsing is only
                        // logged; the script gets no callback for it.
                        Log.e("HuaweiOrderPay", "\u652f\u4ed8\u5931\u8d25");
                    }
                    return;
                default:
                    // Unknown codes call toPayFail, which is a different script callback from
                    // paymentFail.
                    evalString("cc.platform.toPayFail()");
                    break;
            }
        }

    }

    /**
     * The next lifecycle overrides forward to SDKWrapper. Some call it after the base method and
     * some before, and that order is kept per callback.
     */
    @Override
    protected void onNewIntent(Intent intent) { 		
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    } 
    @Override
    protected void onRestart() { 		
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    } 
    @Override
    protected void onStop() { 		
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
    /**
     * SDKWrapper sees the back press before the default handling can finish the activity.
     */
    @Override
    public void onBackPressed() { 
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    } 
    @Override
    public void onConfigurationChanged(Configuration newConfig) { 		
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    } 
    /**
     * SDKWrapper gets the bundle before the base class restores view state from it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) { 		
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    } 
    @Override
    protected void onSaveInstanceState(Bundle outState) { 		
        // SDKWrapper writes into outState before the base class saves, so both contributions end
        // up in the same bundle.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    } 
    @Override
    protected void onStart() { 		
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }



    /**
     * Vibrates for 30 ms through appContext's system vibrator.
     */
    public static void vibrate(){
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
    }
    //==========================登录================================
    //获取用户信息
    public static String getOpenId(){
        // Returns the composite sign-in string, which is empty before the first successful
        // sign-in.
        return tapStrInfo;
    }
    public static String getCode(){
        return loginCode;
    }

    /**
     * Starts the update check and initializes the ads SDK. Sign-in itself begins in tapInit, not
     * here.
     */
    public static void loginInit(){
        checkUpdate();
        HwAds.init(appContext);
    }

    /**
     * Builds a new RewardAd for HWAD_ID and replaces any previous instance, along with its loaded
     * state.
     */
    private static void createRewardAd() {
        rewardAd = new RewardAd(appContext, HWAD_ID);
    }

    private static RewardAd rewardAd;
    /**
     * Starts the login chain and preloads the first reward ad, so playAd can usually show it
     * without waiting.
     */
    public static void tapInit(int orientation) {
        //登录
        initHuawei();
        //广告
        createRewardAd();
        loadRewardAd();
    }


    /**
     * Any stored value other than -1 or 0, such as 1, counts as consent.
     */
    private static void checkUserConsent() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int status = sharedPreferences.getInt(SP_PROTOCOL_KEY, -1);
        if (status == -1) {
            // 未记录过是否同意授权，弹出框供客户选择
            showProtocolDialog();
        } else if (status == 0) {
            // 不同意授权
            exSplashService.enableUserInfo(false);
        } else {
            // 同意授权
            exSplashService.enableUserInfo(true);
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it, so the user has to pick agree or
     * cancel. That choice goes straight to enableUserInfo.
     */
    private static void showProtocolDialog() {
        ProtocolDialog dialog = new ProtocolDialog(appContext);
        dialog.setCallback(new ProtocolDialog.ProtocolDialogCallback() {
            @Override
            public void agree() {
                exSplashService.enableUserInfo(true);
            }

            @Override
            public void cancel() {
                exSplashService.enableUserInfo(false);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            updateAct();
        }
    };

    public void updateAct() {
    }

    /**
     * Callback keeps only a weak reference to the activity, so a pending update check does not
     * keep it alive.
     */
    public static void checkUpdate(){
        Callback callback = new Callback(appContext);
        AppUpdateClient client = JosApps.getAppUpdateClient(appContext);
        client.checkAppUpdate(appContext, callback);
    }
    /**
     * Initialization is restarted only when no login is recorded; otherwise the call does nothing.
     */
    public static void checkReLogin(){
        if(!isLogin){
            initHuawei();
        }
    }
    public static void initHuawei()
    {
        // The anti-addiction exit callback starts sign-out and then ends the process with
        // System.exit(0).
        final AppParams appParams = new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                //游戏可弹出有继续游戏或退出游戏功能的二次确认提示框
                signOut();
                System.exit(0);
            }
        });
        JosAppsClient josAppsClient = JosApps.getJosAppsClient(appContext);
        ResourceLoaderUtil.setmContext(appContext);
        josAppsClient.init(appParams)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        //游戏处理初始化成功接口回调
                        Games.getBuoyClient(appContext).showFloatWindow();
                        // Once the JOS client is ready, the buoy is shown and silent sign-in
                        // begins the account flow.
                        silentSignInByHwId();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            int errorCode = ((ApiException) e).getStatusCode();
                            // Code 907135003 re-runs the whole initialization and code 7401 is
                            // only logged. Other codes, and exceptions that are not ApiException,
                            // end the flow silently.
                            if(errorCode ==7401 ){
                                Log.i(TAG, "has reject the protocol");
                            }else if(errorCode == 907135003) {
                                initHuawei();
                            }
                        }
                    }
                });
    }
    public static void tapSwitchAccount(){
        // Only asks the script to hide its node; no account operation happens here.
        evalString("cc.platform.hideTapNode()");
    }
    public static void tapClose(){
        // Finishes the root activity. HMS callbacks still pending afterwards keep using
        // appContext.
        appContext.finish();
    }

    /**
     * JSB回调原生JS方法
     *
     * @param value 要执行的JS代码
     */
    public static void evalString(final String value) {
        // HMS callbacks arrive on other threads, while the Cocos2d-x script engine is driven from
        // the GL thread. So every script call is posted there rather than evaluated directly.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(value);
            }
        });
    }

    //支付接口
    public static void payment(String cpid,int type,String _reward) {
        // is_double is set to 0 on every call here, so purchases started through payment carry 0
        // as their payload type.
        is_double = 0;
        reward = _reward;
        //向华为查詢商品信息，调起华为支付
        getProductInfo(cpid);
    }
    /**
     * 检测快速点击
     *
     * @return true:快速点击
     */
    protected static boolean isFastClick() {
        // mLastClickTime changes only when a click is accepted. For example, with an accepted
        // click at 10,000, a call at 10,300 returns true and leaves the stamp, and a call at
        // 10,600 returns false and stores 10,600.
        if ((System.currentTimeMillis() - mLastClickTime) < CLICK_INTERVAL) {
            return true;
        } else {
            mLastClickTime = System.currentTimeMillis();
            return false;
        }
    }
    /**
     * 判断距上次加载广告是否仍在有效时长内
     *
     * @return true:仍在有效时长内
     */
    private static boolean isLoadAd() {
        // Returning false also restamps mLoadTime to now. So a call made right after a false
        // answer returns true, and callers rely on that to retry a load at most once per hour.
        if ((System.currentTimeMillis() - mLoadTime) < mLoadValidTime) {
            return true;
        } else {
            mLoadTime = System.currentTimeMillis();
            return false;
        }
    }
    /**
     * 显示视频广告
     */
    public static void playAd() {
        // Rapid repeat calls are dropped with no script callback. After the one-hour window
        // expires, a fresh load is shown once it arrives; otherwise the cached ad is shown, or
        // NO_AD is reported.
        if (!isFastClick()) {
            if (!isLoadAd()){
                loadAndShowRewardAd();
            } else {
                rewardAdShow();
            }
        }
    }

    private static void loadRewardAd() {
        // Created on demand, in case tapInit has not run yet.
        if (rewardAd == null) {
            createRewardAd();
        }
        // 创建广告请求。
        AdParam adParam = new AdParam.Builder().build();

        // 创建广告加载监听对象。
        RewardAdLoadListener listener = new RewardAdLoadListener() {
            // 广告加载成功
            @Override
            public void onRewardedLoaded() {
                // Stamping the load time restarts the one-hour window in which the cached ad is
                // treated as usable.
                mLoadTime = System.currentTimeMillis();
                // Ad successfully loaded.
            }

            // 广告加载失败
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                if (!isLoadAd()) {
                    // The retry happens only when isLoadAd returns false, which also restamps
                    // mLoadTime. If the retry fails too, isLoadAd now returns true and no further
                    // retry happens within that hour.
                    loadRewardAd();
                }
            }
        };

        // 调用loadAd方法加载激励广告。
        rewardAd.loadAd(adParam, listener);
    }

    private static void loadAndShowRewardAd() {
        // Same as loadRewardAd, except the listener shows the ad as soon as it loads.
        if (rewardAd == null) {
            createRewardAd();
        }
        // 创建广告请求。
        AdParam adParam = new AdParam.Builder().build();

        // 创建广告加载监听对象。
        RewardAdLoadListener listener = new RewardAdLoadListener() {
            // 广告加载成功
            @Override
            public void onRewardedLoaded() {
                mLoadTime = System.currentTimeMillis();
                // Showing from the load callback lets one playAd call both fetch and display a new
                // ad.
                rewardAdShow();
            }

            // 广告加载失败
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                if (!isLoadAd()) {
                    loadRewardAd();
                }
            }
        };

        // 调用loadAd方法加载激励广告。
        rewardAd.loadAd(adParam, listener);
    }

    private static void rewardAdShow() {
        // rewardAd must already exist, through tapInit or an earlier load. Every status event
        // starts loading the next ad, so one is ready for the following playAd.
        if (rewardAd.isLoaded()) {
            // 若广告成功加载，则展示广告。
            rewardAd.show(appContext, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    // 广告打开。
                    loadRewardAd();
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    // 广告展示失败。
                    loadRewardAd();
                }

                @Override
                public void onRewardAdClosed() {
                    // 广告关闭。进行预加载下一个广告。
                    loadRewardAd();
                    // Closing the ad reports CANCELED to the script.
                    evalString("cc.platform.videoEnd('CANCELED')");
                }

                @Override
                public void onRewarded(Reward reward) {
                    // 激励发放。进行预加载下一个广告。
                    loadRewardAd();
                    // Earning the reward reports SUCCESS to the script.
                    evalString("cc.platform.videoEnd('SUCCESS')");
                }
            });
        } else {
            // 广告尚未成功加载。这里可以再次尝试请求广告
            if (isLoadAd()) {
                // Reload here only when isLoadAd still returns true. The script is told NO_AD
                // right away either way.
                loadRewardAd();
            }
            evalString("cc.platform.videoError('NO_AD')");
        }
    }

    public static void openLcURL(String url) {
        try {
            // Opens the URL through any app that handles ACTION_VIEW. Parse or launch exceptions
            // are printed, not thrown.
            final Uri uri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //========================================信息流广告==================
    public static void playFeedAd() {
        // Only logs; no feed ad is loaded or shown.
        Log.d(TAG, "playFeedAd \u8c03\u7528\u4fe1\u606f\u6d41\u5e7f\u544a");
    }
    //==========================关闭信息流============
    public static void closeFeedAd(){

    }

    //======================================开屏广告==========================
    public static void playOpenAd() {
        // Only logs; no splash ad is loaded or shown.
        Log.d(TAG, "playOpenAd \u8c03\u7528\u5f00\u5c4f\u5e7f\u544a");
    }

    //==================================埋点事件==============================
    public static void registerEvt(String evtName){

    }

    //==============================快游戏登录=====================
    private static void silentSignInByHwId() {
        // setAuthorizationCode makes the signed-in account carry the code that
        // dealWithResultOfSignIn stores in loginCode.
        mAuthParam =
                new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        //授权成功后会返回服务器code时设置，普通的登录操作可不设置
                        .setAuthorizationCode()
                        .createParams();
        //初始化AccountAuthService
        mAuthService = AccountAuthManager.getService(appContext, mAuthParam);
        // Success goes to getGamePlayer. An ApiException failure opens the full-screen interactive
        // sign-in, whose result comes back to onActivityResult under REQUEST_CODE_SIGN_IN.
        Task<AuthAccount> authAccountTask = mAuthService.silentSignIn();
        authAccountTask.addOnSuccessListener(
                new OnSuccessListener<AuthAccount>() {
                    @Override
                    public void onSuccess(AuthAccount authAccount) {
                        getGamePlayer(authAccount);
                    }
                });
        authAccountTask.addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            Intent signInIntent = mAuthService.getSignInIntent();
                            signInIntent.putExtra("intent.extra.isfullscreen", true);
                            appContext.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
                        }
                    }
                });
    }

    private static void dealWithResultOfSignIn(AuthAccount authAccount) {
        tapOpenId = authAccount.getOpenId();
        loginCode = authAccount.getAuthorizationCode();
        // For example, openId "o1", display name "P" and avatar "u" give "o1#P#u".
        tapStrInfo = tapOpenId+"#"+authAccount.getDisplayName()+"#"+authAccount.getAvatarUriString();
        evalString("cc.platform.licenseSuccess()");
    }

    private static void getGamePlayer(AuthAccount authAccount) {
        // isLogin is set before the player request finishes. The Player object is not read;
        // success only triggers dealWithResultOfSignIn with the account from sign-in.
        isLogin=true;
        PlayersClient playersClient= Games.getPlayersClient(appContext);
        Task<Player> getGamePlayerTask = playersClient.getGamePlayer();
        getGamePlayerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                dealWithResultOfSignIn(authAccount);
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int statusCode = apiException.getStatusCode();
                            // Status codes 7400 and 7018 restart the whole initialization; other
                            // failures leave the login incomplete.
                            if (7400 == statusCode || 7018 == statusCode) {
                                  initHuawei();
                            }
                        }
                    }
                });
    }

    private static void savePlayerInfo(String roleId,String roleName) {
        // The role id is also used as the openId, and the server name and id are fixed. The
        // success and failure handlers take no action.
        PlayerRoleInfo playerRoleInfo = new PlayerRoleInfo();
        playerRoleInfo.setRoleId(roleId);
        playerRoleInfo.setRoleName(roleName);
        playerRoleInfo.setServerName("huaweisudu");
        playerRoleInfo.setServerId("huawei");
        playerRoleInfo.setOpenId(roleId);
        PlayersClient playersClient = Games.getPlayersClient(appContext);
        Task<Void> voidTask = playersClient.savePlayerRole(playerRoleInfo);
        voidTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                }
            }
        });
    }

    private static void signOut() {
        // Sign-out is asynchronous and its outcome is only logged.
        Task<Void> signOutTask = mAuthService.signOut();
        signOutTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // 登出成功
                Log.i(TAG, "signOut Success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 登出失败
                Log.i(TAG, "signOut fail");
            }
        });
    }

    public static void cancelAuthorization(){
        signOut();
        // The sign-out and cancellation tasks run independently, and neither waits for the other.
        // Only a successful cancellation tells the script to reset.
        Task<Void> cancelAuthorizationTask = mAuthService.cancelAuthorization();
        cancelAuthorizationTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                //取消授权成功，后续不能再使用HuaweiId或者华为账号的服务
                evalString("cc.platform.toReset()");
                Log.i(TAG, "cancelAuthorization success");
            }
        });
        cancelAuthorizationTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //取消授权失败
                Log.i(TAG, "cancelAuthorization failure:" +e.getClass().getSimpleName());
            }
        });
    }

    public static String getVersion(){
        return  getAppVersionName(appContext);
    }
    //=======================================
    private static String getAppVersionName(Context context) {
        // Returns an empty string when the package cannot be found.
        String versionName = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    //支付
    // 第一步：查询华为支付商品信息
    private static void getProductInfo(String cpid) {
        // Exactly one consumable product id is queried. The first returned entry becomes payInfo
        // before the environment check starts.
        List<String> productIdList = new ArrayList<>();
        //查询华为支付商品信息,在华为商务后台配置
        productIdList.add(cpid);

        ProductInfoReq req = new ProductInfoReq();
        // priceType: 0：消耗型商品；1：非消耗型商品；2：订阅型商品
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setProductIds(productIdList);
        Task<ProductInfoResult> task = Iap.getIapClient(appContext).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // Obtain the commodity information.
                List<ProductInfo> productList = result.getProductInfoList();
                payInfo = productList.get(0);
                //发起支付前，检查环境
                isHWEnvReady();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Handle failure
                evalString("cc.platform.toPayFail()");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    //检查环境
    public static void isHWEnvReady() {
        // On success the payment proceeds. If the user is not signed in and a resolution exists,
        // that activity is launched under REQUEST_CODE_CHECK_IN, and onActivityResult resumes the
        // payment. An unsupported region and non-IAP exceptions report toPayFail.
        Task<IsEnvReadyResult> task = Iap.getIapClient(appContext).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                // Obtain the execution result.
                String carrierId = result.getCarrierId();
                //发起支付请求
                toHuaweiPayment();
        }
    }).addOnFailureListener(new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        if (status.hasResolution()) {
                            // Call the startResolutionForResult method to trigger the API to return the result. The result is returned in onActivityResult.
                            try {
                                status.startResolutionForResult(appContext, REQUEST_CODE_CHECK_IN);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else if (status.getStatusCode() == OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED) {
                        // The current country or region does not support HUAWEI IAP.
                        evalString("cc.platform.toPayFail()");
                    }
                } else {
                evalString("cc.platform.toPayFail()");
                }
            }
        });
    }

    // 第二步：发起支付请求
    private static void toHuaweiPayment() {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(payInfo.getProductId());
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        //自定义数据
        req.setDeveloperPayload(is_double+"#"+reward);
        Task<PurchaseIntentResult> task = Iap.getIapClient(appContext).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Obtain the payment result.
                Status status = result.getStatus();
                // The resolution opens the IAP checkout, whose outcome returns to onActivityResult
                // under REQUEST_CODE_PAYMENT_IN.
                if (status.hasResolution()) {
                    try {
                        // 开始跳转到IAP的activity
                        status.startResolutionForResult(appContext, REQUEST_CODE_PAYMENT_IN);
                    } catch (IntentSender.SendIntentException exp) {
                        // If the checkout cannot be launched, the script gets toPayFail.
                        evalString("cc.platform.toPayFail()");
                    }
                }
            }
        })
        .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Handle failure.
                evalString("cc.platform.toPayFail()");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });

    }

    // 第三步：消耗商品
    private static void toHuaweiConsume(final String purchaseData) {
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        // The token stays at its initial value unless the purchase data parses as JSON.
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseData);
            purchaseToken = inAppPurchaseData.getPurchaseToken();
        } catch (JSONException ex) {
        }
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
        // 调用消耗接口consumeOwnedPurchase
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(appContext).consumeOwnedPurchase(consumeOwnedPurchaseReq);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // Consume success
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Handle failure
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }


    /**
     * Asks IAP for consumable purchases still owned, meaning ones that were paid for but not yet
     * consumed. Each verified one still in purchase state 0 is delivered to the script and then
     * consumed.
     */
    public static void toPaymentOwned(){

        //没有消耗的商品放在系统的发货里
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // priceType: 0:消耗型商品；1:非消耗型商品；2：订阅型商品
        ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(appContext).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the result information.
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String purchaseData = result.getInAppPurchaseDataList().get(i);
                        // The signature list is read at the same index as the purchase data list,
                        // so the two must line up entry for entry.
                        String signature = result.getInAppSignature().get(i);
                        // 1：验签
                        //使用您的IAP publicKey验证签名,inAppPurchaseData是oder所有数据,inAppPurchaseDataSignature是验签证书
                        boolean success = CipherUtil.doCheck(purchaseData, signature);
                        if (success) {
                            try {
                                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(purchaseData);
                                if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                                    //没有消耗
                                    int price = (int) (inAppPurchaseDataBean.getPrice() / 100);
                                    Log.d("getDeveloperPayload",inAppPurchaseDataBean.getDeveloperPayload());
                                    String payload = inAppPurchaseDataBean.getDeveloperPayload();
                                    String[] sKey = payload.split("#", -1);
                                    int type = Integer.parseInt(sKey[0]);
                                    String gift = sKey[1];
                                    // The argument order is productId, type, gift, price, orderId.
                                    // This differs from the order used by toHuaweiPayResult.
                                    evalString("cc.platform.toPaymentOwnedSendGift('" + inAppPurchaseDataBean.getProductId() + "','" + type + "','"
                                            + gift + "','" + price + "','" + inAppPurchaseDataBean.getOrderID() + "')");
                                    //消耗商品
                                    toHuaweiConsume(purchaseData);
                                }
                            } catch (JSONException ex) {
                            } catch (Exception e) {
                                // JSON errors are ignored, and the loop moves to the next
                                // purchase. Any other exception is rethrown as a RuntimeException
                                // from inside the success callback.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Handle failure.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }



    /**
     * Receives the result of checkAppUpdate. It shows the update dialog when a new version exists
     * and ends the process when a compulsory update is cancelled.
     */
    private static class Callback implements CheckUpdateCallBack {

        /**
         * A weak reference, so the activity can be collected while the check is pending. A
         * collected activity simply skips the dialog.
         */
        private WeakReference<Context> mContextWeakReference;

        public Callback(Context context) {
            mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // -99 is the fallback logged when the status or failcause extra is missing.
                Log.i(TAG,"check update status is:" + intent.getIntExtra("status", -99));
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

                Log.i(TAG,"rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);

                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // An ApkUpgradeInfo extra means an update is available. It is passed to
                // showUpdateDialog only if the activity still exists.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = mContextWeakReference.get();
                    if (context != null) {
                        JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                    }
                    Log.i(TAG,"check update success and there is a new update");
                }
                Log.i(TAG,"check update isExit=" + isExit);
                // When the compulsoryUpdateCancel extra is true, the process exits immediately.
                if(isExit){
                    System.exit(0);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }
}
