/*
 * Routes a game's payment, exit, login, lifecycle and cloud-storage calls to the handler that
 * matches the current channel id from InitPayService, comparing it against the channel ids held in
 * its twOfflineSetting. For a payment, the settings checks come first, then a PayHelper is built
 * and a PayMethodType is chosen from a numeric type code, the configured portal or a selection
 * dialog. Results go back through the TwOfflineCallback as JSON, with 2 for login, 3 for pay and 4
 * for exit as the first argument. Static fields carry the last pay callback into onPayCallback.
 * onCreate and init must run first, because most methods read twOfflineSetting and the PaySettings
 * flags.
 */
package com.qualatec.securitypay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qualatec.securitypay.bean.TwPayConfig;
import com.qualatec.securitypay.callback.IPayResultCallback;
import com.qualatec.securitypay.callback.TwOnlinecallBack;
import com.qualatec.securitypay.cmpay.CMPayer;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.HttpAsyncTask;
import com.qualatec.securitypay.common.ICCID;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.securitypay.common.TwCallback;
import com.qualatec.securitypay.ctpay.CTPayer;
import com.qualatec.securitypay.cupay.CUPayer;
import com.qualatec.securitypay.qihu.QihuManager;
import com.qualatec.securitypay.third.MiManager;
import com.qualatec.securitypay.uc.UcManager;
import com.qualatec.securitypay.ui.TwLoginDialog;
import com.qualatec.securitypay.ui.TwSplashActivity;
import com.qualatec.securitypay.util.DesUtil;
import com.qualatec.securitypay.util.MD5;
import com.qualatec.securitypay.util.TwOfflinePayUtil;
import com.qualatec.twOfflineSdk.bean.CacheModel;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.bean.ReturnModel;
import com.qualatec.twOfflineSdk.bean.TwOfflineSettingBean;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tw.OnLinePaySdk.TwOnlineSDK;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobilePayerImpl {

    private static final String TAG = "MobliePayerImpl";

    /**
     * Pay callback stored by the four-argument pay; onPayCallback reports every asynchronous
     * payment result through it.
     */
    private static TwOfflineCallback callback;

    private static boolean twExitstat = false;

    private static Activity activity;

    private static boolean isinitbaidu = false;

    private static boolean isPaying = false;

    /**
     * Kept in a static field so the adapter handed to TwOnlineSDK.destroySDK during a 360-channel
     * exit stays referenced until the SDK answers.
     */
    private static TwOnlinecallBack twOnlineCallback;

    /**
     * Starts initialisation either directly or through TwSplashActivity, depending on the
     * configured splash time.
     */
    public static void init(Activity context, String appId, TwOfflineCallback callback) {
        // Defaults to 1, so any failure reading the setting takes the splash path. A missing
        // twOfflineSetting or a value such as "abc" throws, the exception is swallowed, and time
        // stays 1.
        int time = 1;
        try {
            time = Integer.parseInt(InitPayService.getInstance().twOfflineSetting.getSplashTime());
        } catch (Exception e) {
        }
        // Only an exact 0 skips the splash. "0" initialises inline with the caller's activity,
        // while "3" or a negative value launches the splash activity.
        if (time == 0) {
            // The context has to be set on both PaySettings and InitPayService before doInit,
            // because later pay calls read it from those singletons.
            PaySettings.getInstance().setContext(context);
            InitPayService p = InitPayService.getInstance();
            p.setContext(context);
            p.doInit(null,context, appId, callback);
        } else {
            //如果此处设置的时间不为0，那么就会启动SplashActivity，否则不启动。

            TwSplashActivity.setCallback(callback);
            TwSplashActivity.setMainActivity(context);
            Intent intent = new Intent(context, TwSplashActivity.class);
            intent.putExtra("appId", appId);
            context.startActivity(intent);
        }
    }


    /**
     * Entry point for a payment by goods id. It checks state and arguments, may divert to the
     * type-based overload for the XM channel, and otherwise chooses between a selection dialog and
     * a single direct method.
     */
    public static void pay(String payCode, String orderNumber, Activity activity, TwOfflineCallback callback) {
        // Stored before any check, so even the early failures below leave this callback as the
        // target of onPayCallback.
        MobilePayerImpl.callback=callback;
        // Requires both init and login. The failure is reported with code PAY_MSG_FAILURE and the
        // orderId echoed, and a toast is shown. If callback is null this line throws before the
        // null check below can run.
        if (!PaySettings.getInstance().isInit()||!PaySettings.getInstance().isLogin()) {
            PayResultBean payResultBean = new PayResultBean();
            payResultBean.code = ReturnCode.PAY_MSG_FAILURE;
            payResultBean.msg = "not logined";
            payResultBean.orderId=orderNumber;
            callback.onResponse(3, Tools.ToJson(payResultBean));
            Toast.makeText(activity, "You haven't logined, pls do login first!", Toast.LENGTH_SHORT).show();
            return;
        }
        PayResultBean payResultBean = new PayResultBean();
        // Null arguments produce "params error". The callback is notified only when it is
        // non-null, so a null callback makes the call a silent no-op.
        if (payCode == null || orderNumber == null || activity == null || callback == null) {
            payResultBean.code = ReturnCode.PAY_MSG_FAILURE;
            payResultBean.msg = "params error";
            if (callback != null) {
                callback.onResponse(3, Tools.ToJson(payResultBean));
            }
            return;
        }
        // isInit and isEndInit are separate flags. Settings can be initialised while the pay
        // configuration has not finished loading, and that case gets its own error code.
        if(!PaySettings.getInstance().isEndInit()){
            payResultBean.code = ReturnCode.PAY_MSG_PAYSETTINGS_FAILURE_NOTINIT;
            payResultBean.msg = Resource.getString(activity, "tw_err_paysettings_notinit");
            callback.onResponse(3, Tools.ToJson(payResultBean));
            return;
        }
        // When init returns false this method returns without reporting anything itself; any
        // failure notice is left to PayHelper.
        PayHelper payHelper = new PayHelper(payCode, orderNumber, activity,false, callback);
        if (!payHelper.init()) {
            return;
        }
        //xm sdk is usable and can be opened
        TwOfflineSettingBean twOfflineSetting = InitPayService.getInstance().twOfflineSetting;
        // A threshold of 0 (unset or not numeric) disables the XM price split, and the call falls
        // through to the normal method selection.
        int xmPrice = 0;
        String price = twOfflineSetting.getXmOpenedPrice();
        if (price != null) {
            try {
                xmPrice = Integer.parseInt(price);
            } catch (NumberFormatException e) {
            }
        }

        // The XM split applies only when the current channel equals the XM channel id and the XM
        // SDK flag is on.
        if (twOfflineSetting.getChannelXM().equals(InitPayService.getInstance().getChannelsId()) && twOfflineSetting.isXmSDKUsed()) {
            if (xmPrice != 0) {
                Goods curGoods = getGoodById(payCode);
                // Goods whose price is not numeric keep 0 and take the 2000 route. With threshold
                // "10", a price of "12.00" gives 12.0 >= 10 and type 9000 (MIGAME), while "6.00"
                // gives type 2000 (portal routing).
                float goodsPrice = 0;
                try {
                    goodsPrice = Float.parseFloat(curGoods.getPrice());
                } catch (NumberFormatException e) {
                }
                if (goodsPrice >= xmPrice) {
                    pay(payCode, orderNumber, activity, callback, 9000);
                } else {
                    pay(payCode, orderNumber, activity, callback, 2000);
                }
                // The type-based pay builds its own PayHelper and runs init again, so the helper
                // created above is not used on this path.
                return;
            }

        }


        // With several available methods the user picks one in TwOfflinePayUtil's dialog, which
        // receives this payHelper; with exactly one, the portal decides; with none, an error is
        // reported.
        if (payHelper.getPayMethodTypeList().length > 1) {
            TwOfflinePayUtil.getTwPayUtil().setContext(activity);
            TwOfflinePayUtil.getTwPayUtil().doPayDialog(payCode, orderNumber, callback, payHelper);
        } else if (payHelper.getPayMethodTypeList().length == 1) {
            PayMethodType payType = null;
            PayMethodType[] payMethodTypes = payHelper.getPayMethodTypeList();
            TwPayConfig twPayConfig = PaySettings.getInstance().getTwPayConfig();
            String portal = twPayConfig.getPortal();
            // For NONE and MIGAME the single listed method is used as is. MM, CMCC, CUCC and CTCC
            // force their own type whatever the list holds. Any other portal leaves payType null,
            // and that null is what PayHelper.pay receives.
            if ("NONE".equals(portal) || "MIGAME".equals(portal)) {
                payType = payMethodTypes[0];
            } else if ("MM".equals(portal)) {
                payType = PayMethodType.MM;
            } else if ("CMCC".equals(portal)) {
                payType = PayMethodType.CMCC;
            } else if ("CUCC".equals(portal)) {
                payType = PayMethodType.CUCC;
            } else if ("CTCC".equals(portal)) {
                payType = PayMethodType.CTCC;
            }
            payHelper.pay(payType);
        } else {
            payResultBean.code = ReturnCode.PAY_MSG_FAILURE;
            payResultBean.msg = Resource.getString(activity, "tw_err_pay_nopaymethod");
            callback.onResponse(3, Tools.ToJson(payResultBean));
        }
    }


    /**
     * 按 type 指定的支付方式发起支付
     *
     * @param payCode
     * @param orderNumber
     * @param activity
     */
    public static void pay(String payCode, String orderNumber, Activity activity, TwOfflineCallback callback, int type) {


        // Unlike the four-argument pay, only isInit is checked here, not login, even though the
        // message says "not logined". This overload also never stores callback in the static
        // field.
        if (!PaySettings.getInstance().isInit()) {
            PayResultBean payResultBean = new PayResultBean();
            payResultBean.code = ReturnCode.PAY_MSG_FAILURE;
            payResultBean.msg = "not logined";
            payResultBean.orderId=orderNumber;
            callback.onResponse(3, Tools.ToJson(payResultBean));
            Toast.makeText(activity, "You haven't logined, pls do login first!", Toast.LENGTH_SHORT).show();
            return;
        }
        PayResultBean payResultBean = new PayResultBean();
        if (payCode == null || orderNumber == null || activity == null || callback == null) {
            payResultBean.code = ReturnCode.PAY_MSG_FAILURE;
            payResultBean.msg = "params error";
            if (callback != null) {
                callback.onResponse(3, Tools.ToJson(payResultBean));
            }
            return;
        }
        if(!PaySettings.getInstance().isEndInit()){
            payResultBean.code = ReturnCode.PAY_MSG_PAYSETTINGS_FAILURE_NOTINIT;
            payResultBean.msg = Resource.getString(activity, "tw_err_paysettings_notinit");
            callback.onResponse(3, Tools.ToJson(payResultBean));
            return;
        }

        // The activity becomes the PaySettings context before PayHelper is built. The
        // four-argument pay does not do this step.
        PaySettings.getInstance().setContext(activity);
        PayHelper payHelper = new PayHelper(payCode, orderNumber, activity, callback);
        if (!payHelper.init()) {
            return;
        }

        // The type code picks the method. 1000 is ALIPAY, 2000 follows the portal, 3001 to 13000
        // each force one operator or store, and any other code reports 1005 with the
        // invalid-payinfo message.
        switch (type) {
            case 1000:
                payHelper.pay(PayMethodType.ALIPAY);
                break;
            case 2000:
                // Portal routing for type 2000. NONE and MIGAME both map to PHONEPAY here, while
                // type 9000 maps to MIGAME. Example: portal "CTESTORE" gives
                // PayMethodType.CTESTORE, and an unknown portal reports code 1005.
                TwPayConfig twPayConfig = PaySettings.getInstance().getTwPayConfig();
                String portal = twPayConfig.getPortal();
                if ("NONE".equals(portal)) {
                    payHelper.pay(PayMethodType.PHONEPAY);
                } else if ("MM".equals(portal)) {
                    payHelper.pay(PayMethodType.MM);
                } else if ("CMCC".equals(portal)) {
                    payHelper.pay(PayMethodType.CMCC);
                } else if ("CUCC".equals(portal)) {
                    payHelper.pay(PayMethodType.CUCC);
                } else if ("CTCC".equals(portal)) {
                    payHelper.pay(PayMethodType.CTCC);
                } else if ("CTESTORE".equals(portal)) {
                    payHelper.pay(PayMethodType.CTESTORE);
                } else if ("CMCARTOON".equals(portal)){
                    payHelper.pay(PayMethodType.CMCARTOON);
                } else if ("CUBROADBAND".equals(portal)){
                    payHelper.pay(PayMethodType.CUBROADBAND);
                }else if("MIGAME".equals(portal)){
                    payHelper.pay(PayMethodType.PHONEPAY);
                }else if("CUREADING".equals(portal)){
                    payHelper.pay(PayMethodType.CUREADING);
                }else {
                    payResultBean.code = 1005;
                    payResultBean.msg = Resource.getString(activity, "tw_err_pay_invalidpayinfo");
                    payResultBean.orderId=orderNumber;
                    callback.onResponse(3, Tools.ToJson(payResultBean));
                }
                break;
            case 3001:
                payHelper.pay(PayMethodType.CUCC);
                break;
            case 4000:
                payHelper.pay(PayMethodType.CMCC);
                break;
            case 5000:
                payHelper.pay(PayMethodType.CTCC);
                break;
            case 5001:
                payHelper.pay(PayMethodType.CTESTORE);
                break;
            case 6000:
                payHelper.pay(PayMethodType.MM);
                break;
            case 7000:
                payHelper.pay(PayMethodType.CMCARTOON);
                break;
            case 8000:
                payHelper.pay(PayMethodType.CUBROADBAND);
                break;
            case 9000:
                payHelper.pay(PayMethodType.MIGAME);
                break;
            case 10000:
                payHelper.pay(PayMethodType.CUREADING);
                break;
            case 11000:
                payHelper.pay(PayMethodType.QIHU);
                break;
            case 12000:
                payHelper.pay(PayMethodType.YYB);
                break;
            case 13000:
                payHelper.pay(PayMethodType.WEIXIN);
                break;
            default:
                payResultBean.code = 1005;
                payResultBean.msg = Resource.getString(activity, "tw_err_pay_invalidpayinfo");
                payResultBean.orderId=orderNumber;
                callback.onResponse(3, Tools.ToJson(payResultBean));

        }
    }



    /**
     * Final step of every asynchronous payment. It clears isPaying and forwards the code, message
     * and order number as a pay result (type 3).
     */
    public static void onPayCallback(int code, String msg, String orderNumber) {
        isPaying = false;
        Log.e("onPayCallback", "code is " + code + " msg is " + msg);
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.code = code;
        payResultBean.msg = msg;
        payResultBean.orderId=orderNumber;
        // tradeId is filled with the same order number as orderId; no separate trade id is passed
        // in.
        payResultBean.tradeId=orderNumber;
        // Relies on the static callback set by the four-argument pay. If only the type-based
        // overload has run, this is whatever an earlier call left, or null.
        callback.onResponse(3, Tools.ToJson(payResultBean));
        Log.e("onPayCallback2", "code is " + code + " msg is " + msg);
    }

    /**
     * Chooses the exit flow by channel; the first match wins. The order is no channel, BD list,
     * CMCC, CTCC list, UC (when enabled), 360, and anything else uses the default flow.
     */
    public static void twExit(final Activity context, final TwOfflineCallback exitCallback) {
        final ExitResultBean exitResultBean = new ExitResultBean();
        if (InitPayService.getInstance().getChannelsId() == null) {
            doTwExit(context, exitResultBean, exitCallback);
            return;
        }
        System.out.println("twExit start " + InitPayService.getInstance().getChannelsId());
        // The BD handler is loaded by name. A missing class or method, or an exception thrown
        // inside baiduExit, falls back to the default exit flow so the callback still hears back.
        if (InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(InitPayService.getInstance().getChannelsId())) {
            try {
                Class<?> ad = Class.forName("com.qualatec.securitypay.bdpx.BaiduPayer");
                Method exitMethod = ad.getMethod("baiduExit", Activity.class,TwOfflineCallback.class);
                // baiduExit is invoked with the Class object as receiver, which works only because
                // the target method is static.
                exitMethod.invoke(ad,context,exitCallback);
            }catch (Exception e) {
                e.printStackTrace();
                doTwExit(context,exitResultBean,exitCallback);
            }
            return;
        }
        // CMCC is matched by equals, while the BD and CTCC entries are tested with contains, so
        // those settings can list several ids.
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelCMCC())) {
            CMPayer.cmccExit(context, exitCallback);
            return;
        }
        if(InitPayService.getInstance().twOfflineSetting.getChannelCTCC().contains(InitPayService.getInstance().getChannelsId())) {
            CTPayer.ctccExit(context, exitCallback);
            return;
        }

        if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() && InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
            UcManager.ucExit(context, exitResultBean, exitCallback);
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannel360())) {
            // Probes for the 360 SDK class. When it loads, the exit is delegated to
            // TwOnlineSDK.destroySDK with a TwOnlinecallBack wrapping exitCallback; a
            // ClassNotFoundException falls back to the default flow.
            try {
                Class<?> qihu = Class.forName("com.qihoo.gamecenter.sdk.matrix.Matrix");
                if(qihu!=null){
                	twOnlineCallback = new TwOnlinecallBack();
                	twOnlineCallback.setCallBack(exitCallback, context);
                	TwOnlineSDK.destroySDK(context, twOnlineCallback);
                }else{
                	doTwExit(context,exitResultBean,exitCallback);
                }
                
            } catch (ClassNotFoundException e) {
                Log.e("MobilePayer", "ClassNotFoundException");
                doTwExit(context, exitResultBean, exitCallback);
            }

            return;
        }
        doTwExit(context, exitResultBean, exitCallback);
        return;
    }

    /**
     * Default exit. It asks the ad module's quit screen for the user's choice through a dynamic
     * proxy. If the ad classes or methods cannot be resolved, or any step throws, it reports
     * success at once without showing a prompt.
     */
    private static void doTwExit(final Activity context, final ExitResultBean exitResultBean, final TwOfflineCallback exitCallback) {
        try {
            // Both classes are looked up by name, so the ad module is optional. Class.forName
            // throws rather than returning null when a class is absent, which sends control to the
            // catch block.
            Class<?> AdSdkManager = Class.forName("com.qualatec.game.ad.AdSdkManager");
            Class<?> TwQuitGameCallback = Class.forName("com.qualatec.game.ad.listener.TwQuitGameCallback");
            if (AdSdkManager != null) {
                Method getInstances = AdSdkManager.getMethod("getInstance", Context.class);
                // getInstance is static, so a null receiver is passed; it takes the activity as
                // its Context.
                Object utils = getInstances.invoke(null, context);

                // The proxy implements the quit callback interface at run time, so this code
                // compiles without the ad library.
                Object listener = Proxy.newProxyInstance(TwQuitGameCallback.getClassLoader(), new Class[]{TwQuitGameCallback}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String methodName = method.getName();
                        // Any other interface method, including Object methods routed through the
                        // proxy, gets the boxed -1 and triggers no callback.
                        Object ret = -1;
                        Class[] paramTypes = method.getParameterTypes();
                        // quitGame with no parameters finishes the activity before reporting
                        // DESTORY_MSG_SUCCESS. returnGame reports DESTORY_MSG_CANCEL and leaves
                        // the activity running.
                        if ("quitGame".equals(methodName) && paramTypes.length == 0) {
                            context.finish();
                            exitResultBean.code = ReturnCode.DESTORY_MSG_SUCCESS;
                            exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
                            ret = 1;
                        } else if ("returnGame".equals(methodName) && paramTypes.length == 0) {
                            exitResultBean.code = ReturnCode.DESTORY_MSG_CANCEL;
                            exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
                            ret = 1;
                        }
                        return ret;
                    }
                });
                Method quitGame = AdSdkManager.getMethod("quitGame", Activity.class, TwQuitGameCallback);
                quitGame.invoke(utils, context, listener);
                Log.e("MobilePayer", "load qualatec ad exit");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback reports a confirmed exit but does not finish the activity; closing it
            // is left to the receiver of the callback.
            exitResultBean.code = ReturnCode.DESTORY_MSG_SUCCESS;
            exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
        }
    }

    /**
     * test For Show Exit View
     *
     * @param exitResultBean
     * @param exitCallback
     */
    private static void testExit(final Activity context, final ExitResultBean exitResultBean, final TwOfflineCallback exitCallback) {
        // Plain confirmation dialog. Confirm reports DESTORY_MSG_SUCCESS and cancel reports
        // DESTORY_MSG_CANCEL, both with type 4. Neither button finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认退出吗？");

        builder.setTitle("提示");

        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitResultBean.code = ReturnCode.DESTORY_MSG_SUCCESS;
                exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
            }
        });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitResultBean.code = ReturnCode.DESTORY_MSG_CANCEL;
                        exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
                    }
                });
        builder.create().show();
    }

    /**
     * Acts only for channels in the BD list. The handler is resolved by name, and each reflective
     * failure is printed and otherwise ignored.
     */
    public static void stopSuspenstionService(Activity context) {
        if (InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(InitPayService.getInstance().getChannelsId())) {
            try {
                Class<?> ad = Class.forName("com.qualatec.securitypay.bdpx.BaiduPayer");
                Method stopSuspenstionService = ad.getMethod("stopSuspenstionService",Context.class);
                stopSuspenstionService.invoke(ad,context);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static void queryPayResult(Activity activity, String orderNumber, IPayResultCallback callback) {

    }

    /**
     * Delegates to CMPayer without checking the current channel.
     */
    public static boolean isCmccMusicEnabled() {
        return CMPayer.isCmccMusicEnabled();
    }

    /**
     * Unlike viewMoreGames, this always goes to the CMCC handler, whatever the channel.
     */
    public static void cmccViewMoreGames(Context context) {
        CMPayer.cmccViewMoreGames(context);
    }

    /**
     * CMCC is matched exactly and CTCC through its list; any other channel does nothing.
     */
    public static void viewMoreGames(Context context) {
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelCMCC())) {
            CMPayer.cmccViewMoreGames(context);
        }else if (InitPayService.getInstance().twOfflineSetting.getChannelCTCC().contains(InitPayService.getInstance().getChannelsId())) {
            CTPayer.ctccViewMoreGames(context);
        }
    }

    /**
     * 加载道具 GOODSID 为在配置的时候设置的 GOODSID
     *
     * @return 字符串：[{"goodsId":"1","goodsName":"Goods1","price":"1.00"},{"goodsId":"2","goodsName":"Goods2","price":"2.00"},{"goodsId":"3","goodsName":"Goods3","price":"3.00"}]
     */
    public static String loadCatalog() {
        // Returns null until the pay configuration has finished loading, the same isEndInit gate
        // that pay uses.
        if(!PaySettings.getInstance().isEndInit()){
            return null;
        }
        JSONArray goodsArray = new JSONArray();
        // Each goods entry becomes an object with goodsId, goodsName and price. Two configured
        // goods give a two-element array, and an empty list gives "[]".
        List<Goods> goodsList = PaySettings.getInstance().getTwPayConfig().getGoodses();

        try {
            for (int i = 0; i < goodsList.size(); i++) {
                JSONObject goods = new JSONObject();
                goods.put("goodsId", goodsList.get(i).getGoodsId());
                goods.put("goodsName", goodsList.get(i).getGoodsName());
                goods.put("price", goodsList.get(i).getPrice());
                goodsArray.put(goods);
            }
        } catch (JSONException e) {
            // A JSONException discards the whole catalogue and returns null, never a partial
            // array.
            System.out.println(e.toString());
            return null;
        }

        return goodsArray.toString();
    }

    /**
     * 根据GoodsId得到商品价格{"goodsId":"1","goodsName":"Goods1","price":"1.00"}
     *
     * @param googdsId
     * @return
     */
    public static String getGoodsFromGoodsId(String googdsId) {
        // Null before the pay configuration is ready, and also null when no goods matches the id.
        if(!PaySettings.getInstance().isEndInit()){
            return null;
        }
        String s = null;
        // PayHelper.getGood is looked up again for each field, so the lookup runs four times for
        // one found goods.
        if (PayHelper.getGood(googdsId) != null) {
            JSONObject goods = new JSONObject();
            try {
                goods.put("goodsId", PayHelper.getGood(googdsId).getGoodsId());
                goods.put("goodsName", PayHelper.getGood(googdsId).getGoodsName());
                goods.put("price", PayHelper.getGood(googdsId).getPrice());
            } catch (JSONException e) {
                return s;
            }
            s = goods.toString();
        }
        return s;
    }

    /**
     * Maps the operator code from DeviceUtil onto one of three fixed labels by comparing it with
     * the ICCID.OPERATOR codes. Any other or unreadable code returns null.
     */
    public static String getOperatorCode(Activity context) {
        String s = null;
        String operatorCode = DeviceUtil.getOperatorCode(context);
        if (ICCID.OPERATOR.CHINAMOBILE.getCode().equals(operatorCode)) {
            s = "CHINAMOBILE";
        } else if (ICCID.OPERATOR.CHINAUNICOM.getCode().equals(operatorCode)) {
            s = "CHINAUNICOM";
        } else if (ICCID.OPERATOR.CHINATELECOM.getCode().equals(operatorCode)) {
            s = "CHINATELECOM";
        }

        return s;
    }

    /**
     * Forwards the activity resume event to the current channel's SDK; the first match wins. No
     * channel and TX both skip, then MM, CUCC, BD, CTCC and UC are tried in that order.
     */
    public static void onResume(Activity activity) {
        System.out.println("onResume");
        if (InitPayService.getInstance().getChannelsId() == null) {
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelMM())) {
            // MobileAgent is resolved by name, so a build without that SDK just prints the
            // exception. A static onResume is invoked with the Class object as receiver.
            try {
                Class<?> MobileAgent = Class.forName("com.chinaMobile.MobileAgent");
                if (MobileAgent != null) {
                    Method onResume = MobileAgent.getMethod("onResume", Context.class);
                    onResume.invoke(MobileAgent, activity);
                    Log.e("MobilePayer", "calling MM onResume");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelCUCC())) {
            CUPayer.onResume(activity);
            return;
        }

        // Every reflective failure is caught and printed separately; none stops the host activity.
        if (InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(InitPayService.getInstance().getChannelsId())) {
            try {
                Class<?> ad = Class.forName("com.qualatec.securitypay.bdpx.BaiduPayer");
                Method onResume = ad.getMethod("onResume",Context.class);
                onResume.invoke(ad,activity);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }
        if(InitPayService.getInstance().twOfflineSetting.getChannelCTCC().contains(InitPayService.getInstance().getChannelsId())) {
            CTPayer.onResume(activity);
            return;
        }

        // UC is forwarded only when the UC SDK flag is on and the channel matches exactly.
        if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() && InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
            UcManager.onResume(activity);
            return;
        }
    }

    /**
     * Mirrors onResume with the same channel order and skip rules, forwarding the pause event
     * instead.
     */
    public static void onPause(Activity activity) {
        System.out.println("onPause");
        if (InitPayService.getInstance().getChannelsId() == null) {
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelMM())) {
            try {
                Class<?> MobileAgent = Class.forName("com.chinaMobile.MobileAgent");
                if (MobileAgent != null) {
                    Method onPause = MobileAgent.getMethod("onPause", Context.class);
                    onPause.invoke(MobileAgent, activity);
                    Log.e("MobilePayer", "calling MM opPause");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelCUCC())) {
            CUPayer.onPause(activity);
            return;
        }

        if (InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(InitPayService.getInstance().getChannelsId())) {
            try {
                Class<?> ad = Class.forName("com.qualatec.securitypay.bdpx.BaiduPayer");
                Method onPause = ad.getMethod("onPause",Context.class);
                onPause.invoke(ad,activity);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }
        if(InitPayService.getInstance().twOfflineSetting.getChannelCTCC().contains(InitPayService.getInstance().getChannelsId())) {
            CTPayer.onPause(activity);
            return;
        }

        if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() && InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
            UcManager.onPause(activity);
            return;
        }
    }

    /**
     * Only the UC channel reacts to stop; a null or TX channel returns early, and every other
     * channel is ignored.
     */
    public static void onStop(Activity activity) {
        if (InitPayService.getInstance().getChannelsId() == null) {
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
            return;
        }
        if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() && InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
            UcManager.onStop(activity);
            return;
        }
    }

    /**
     * Releases the current channel's resources: BD stops its service, 360 calls
     * TwOnlineSDK.onDestroy, and UC destroys its SDK when enabled. The social module is then
     * destroyed for every channel, including none.
     */
    public static void onDestroy(Activity activity) {
        if (InitPayService.getInstance().getChannelsId() == null) {
            // 未设置渠道，无渠道SDK需要销毁
        } else if (InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(InitPayService.getInstance().getChannelsId())){
            try {
                Class<?> ad = Class.forName("com.qualatec.securitypay.bdpx.BaiduPayer");
                Method stopSuspenstionService = ad.getMethod("stopSuspenstionService",Context.class);
                stopSuspenstionService.invoke(ad,activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannel360())) {
            TwOnlineSDK.onDestroy(activity);
        }else if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() && InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelUC())){
            UcManager.onDestroy(activity);
        }
        // Social is resolved by name, so builds without it only print the exception.
        try {
            Class<?> Social = Class.forName("com.qualatec.social.Social");
            Method destroy = Social.getMethod("destroy", Activity.class);
            destroy.invoke(Social,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Only the UC channel reacts to restart; null and TX return early.
     */
    public static void onRestart(Activity activity) {
        if (InitPayService.getInstance().getChannelsId() == null) {
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
            return;
        }
        if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() && InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
            UcManager.onRestart(activity);
            return;
        }
    }

    /**
     * The null check on the channel comes before equals, so this is safe before a channel is set.
     * Only UC reacts.
     */
    public static void onStart(Activity activity) {
        if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() && InitPayService.getInstance().getChannelsId()!=null&&InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
            UcManager.onStart(activity);
            return;
        }
    }

    /**
     * The incoming intent is not forwarded. The UC SDK receives InitPayService's main activity
     * instead.
     */
    public static void onNewIntent(Intent intent){
    	if(InitPayService.getInstance().getChannelsId()!=null&&InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelTX())){
			return;
		}
		if(InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() && InitPayService.getInstance().getChannelsId()!=null&&InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelUC())){
            UcManager.onNewIntent(InitPayService.getInstance().getMainActivity());
			return;
		}
	}

    /**
     * 执行第三方登录
     *
     * @param context
     * @param loginCallback
     */
    public static void doThirdPartLogin(Activity context, TwOfflineCallback loginCallback) {
        // Without a channel this returns without calling loginCallback. The 360 id is compared
        // ignoring case and the XM id exactly; other channels also get no callback.
        if (InitPayService.getInstance().getChannelsId() == null) {
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equalsIgnoreCase(InitPayService.getInstance().twOfflineSetting.getChannel360())) {
            QihuManager.do360SdkLogin(context, loginCallback);
            return;
        }
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannelXM())) {
            MiManager.doMiLogin(context, loginCallback);
            return;
        }
    }

    /**
     * 判断第三方账号是否登录过
     *
     * @return
     */
    public static boolean isThirdPartAccoutLogined() {
        // Reads the flag kept in PaySettings; this class never sets it.
        return PaySettings.getInstance().isThirdPartLogined();
    }

    /**
     * 执行登录操作
     *
     * @param context
     * @param loginCallback
     */
    public static void doLogin(Activity context, TwOfflineCallback loginCallback) {
        // Login needs a completed init. Otherwise it reports LOGIN_MSG_FAILURE with type 2 and
        // shows a toast.
        if (!PaySettings.getInstance().isInit()) {
            LoginResultBean loginResultBean = new LoginResultBean();
            loginResultBean.code = ReturnCode.LOGIN_MSG_FAILURE;
            loginCallback.onResponse(2, Tools.ToJson(loginResultBean));
            Toast.makeText(context, "You haven't inited, pls do init first!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog gets the current channel id and the caller's callback, and the login result
        // is reported from there.
        TwLoginDialog twLoginDialog = new TwLoginDialog(context, Resource.getStyle(context, "TwDialogStyle"), InitPayService.getInstance().getChannelsId(), loginCallback);

        twLoginDialog.show();
    }

    /**
     * Login without a dialog. Type 100 is third-party and type 101 is guest. Any other type does
     * nothing and never calls loginCallback.
     */
    public static void doLoginWithoutUI(Activity context, TwOfflineCallback loginCallback, int loginType) {
        LoginResultBean loginResultBean = new LoginResultBean();
        if (!PaySettings.getInstance().isInit()) {
            loginResultBean.code = ReturnCode.LOGIN_MSG_FAILURE;
            loginCallback.onResponse(2, Tools.ToJson(loginResultBean));
            return;
        }
        switch (loginType) {
            case 100://第三方登录无界面
                // Without network the third-party login is refused with LOGIN_MSG_FAILURE and a
                // network toast, and the login flag is left unchanged.
                if (!DeviceUtil.haveInternet(context)) {
                    loginResultBean.code = ReturnCode.LOGIN_MSG_FAILURE;
                    loginCallback.onResponse(2, Tools.ToJson(loginResultBean));
                    Toast.makeText(context, Resource.getString(context, "tw_err_network"), Toast.LENGTH_SHORT).show();
                    return;
                }
                doThirdPartLogin(context, loginCallback);
                // The login flag is set right after the third-party login is started, before its
                // result arrives, so pay accepts calls even if that login later fails.
                PaySettings.getInstance().setLogin(true);
                break;
            case 101://游客登录无界面
                // A stored guest user with a non-blank userId and token gets a background session
                // check. The guest result is reported whether or not the check runs, and its
                // outcome does not affect the reply.
                UserBean userBean = Tools.getLoginUserBean(context, true);
                if (userBean != null && userBean.userId != null && !userBean.userId.trim().equals("") && userBean.token != null && !userBean.token.trim().equals("")) {
                    doCheckSession(userBean.userId, userBean.token);
                }
                loginResultBean.code = ReturnCode.LOGIN_MSG_GUEST;
                loginCallback.onResponse(2, Tools.ToJson(loginResultBean));
                PaySettings.getInstance().setLogin(true);
                break;
            default:
                break;
        }
    }

    /**
     * 返回公告信息
     *
     * @return
     */
    public static String getDeclareMsg() {
        // Always a one-element array with type "1". When the setting's message is null, org.json
        // drops the key and the element is just {"type":"1"}.
        JSONArray msgList = new JSONArray();
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", "1");
            msg.put("msg", InitPayService.getInstance().twOfflineSetting.getDeclareMsg());
            msgList.put(0, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(msgList.toString());
        return msgList.toString();
    }

    /**
     * 根据商品id获取商品
     *
     * @param payCode
     * @return
     */
    public static Goods getGoodById(String payCode) {
        // Null ids are rejected here before reaching PayHelper.getGood.
        if (payCode == null) {
            return null;
        }
        return PayHelper.getGood(payCode);
    }

    /**
     * Only logs; no channel SDK receives activity results here.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        System.out.println("onActivityResult");

    }

    /**
     * Loads twOfflineSetting from the app's assets and builds the config. The channel checks in
     * the lifecycle, exit and pay methods dereference twOfflineSetting, so they depend on this or
     * the init path having filled it.
     */
    public static void onCreate(Activity activity) {
        System.out.println("onActivityResult");
        InitPayService p = InitPayService.getInstance();
        p.setContext(activity);
        p.twOfflineSetting = Tools.getSettingFromAssets(activity);
        p.initConfig();
    }


    /**
     * Stores a key/value pair on the server. Blank input fails with 1002. A "0000" reply with
     * empty content is success; one with content is a conflict carrying the server's decrypted
     * copy; every other failure gives 1005.
     */
    public static void set(final String key, final String value, final TwStorageSetCallBack callback) {
        if (key == null || value == null || key.trim().equals("") || value.trim().equals("")) {
            callback.onError("key or value can not be null value", 1002);
            return;
        }
        CacheModel model = new CacheModel();
        String uuid = Tools.genarateUUID();
        // The key is prefixed with Tools.genarateUUID(), and get applies the same prefix, so
        // stored entries are scoped to whatever that helper returns.
        model.setKey(uuid + key);
        model.setData(value);
        Gson gson = new Gson();
        String s = gson.toJson(model);
        try {
            // The whole CacheModel JSON is 3DES-encrypted with the same key literal that get and
            // the conflict branch use for decryption; changing one requires changing all.
            String data = DesUtil.encrypt3des(s, "REPLACE_WITH_24CHAR_KEY_");
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("data", data);
            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                    new TwCallback() {
                        @Override
                        public void responseData(String returnObject) {
                            if (returnObject != null) {
                                try {
                                    ReturnModel returnModel
                                            = new Gson().fromJson(returnObject, ReturnModel.class);
                                    // A null code from the server throws inside this try, and the
                                    // catch turns it into onError(key, 1005).
                                    if (returnModel.getCode().equals("0000")) {
                                        if (returnModel.getContent() == null || returnModel.getContent().trim().equals("")) {
                                            callback.onSuccess(key);
                                        } else {
                                            //有冲突值
                                            String decryptedString = DesUtil.decrypt3des(returnModel.getContent(), "REPLACE_WITH_24CHAR_KEY_");
                                            System.out.println("decryptedString is " + decryptedString);
                                            // Reports the caller's key and value together with the
                                            // server's decrypted value, leaving the choice between
                                            // them to the callback.
                                            callback.onConflict(key, value, decryptedString);
                                        }
                                    } else {
                                        // For a non-"0000" reply the first onError argument is the
                                        // server content, not the key as in the other 1005 cases.
                                        callback.onError(returnModel.getContent(), 1005);
                                    }
                                } catch (Exception e) {
                                    callback.onError(key, 1005);
                                }
                            } else {
                                callback.onError(key, 1005);
                            }
                        }
                    }, param);
            // 11 selects the set request in HttpAsyncTask; get uses 12 and the session check 13.
            httpAsyncTask.execute(11);
        } catch (Exception e) {
            callback.onError(key, 1005);
        }
    }


    /**
     * Fetches a value stored by set. Blank keys fail with 1002; an empty "0000" reply or any
     * non-"0000" code gives 1001 (not found); a null reply or a parse or decrypt exception gives
     * 1005.
     */
    public static void get(final String key, final TwStorageGetCallBack callback) {
        if (key == null || key.trim().equals("")) {
            callback.onError("key can not be null value", 1002);
            return;
        }
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            // The same generated prefix as in set is added, so a key stored through set can be
            // read back only where that prefix matches.
            param.put("key", Tools.genarateUUID() + key);
            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                    new TwCallback() {
                        @Override
                        public void responseData(String returnObject) {
                            if (returnObject != null) {
                                try {
                                    ReturnModel returnModel
                                            = new Gson().fromJson(returnObject, ReturnModel.class);
                                    if (returnModel.getCode().equals("0000")) {
                                        if (returnModel.getContent() == null || returnModel.getContent().trim().equals("")) {
                                            //无此key值
                                            callback.onError(returnModel.getContent(), 1001);
                                        } else {
                                            String decryptedString = DesUtil.decrypt3des(returnModel.getContent(), "REPLACE_WITH_24CHAR_KEY_");
                                            System.out.println("decryptedString is " + decryptedString);
                                            callback.onSuccess(key, decryptedString);
                                        }
                                    } else {
                                        callback.onError(returnModel.getContent(), 1001);

                                    }
                                } catch (Exception e) {
                                    callback.onError(key, 1005);
                                }
                            } else {
                                callback.onError(key, 1005);
                            }
                        }
                    }, param);
            httpAsyncTask.execute(12);
        } catch (Exception e) {
            callback.onError(key, 1005);
        }
    }

    /**
     * Fire-and-forget session check. The response is only printed, and exceptions while building
     * the request are printed and swallowed.
     */
    public static void doCheckSession(String userId, String token) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            String appId = PaySettings.getInstance().getTwPayConfig().getApplicationId();
            params.put("appId", appId);
            params.put("userId", userId);
            params.put("sessionCheckId", token);
            // verifyCode is the MD5 of appId, userId, token and the configured verify code
            // concatenated in that order; the parameters sent must match those four parts.
            params.put("verifyCode", MD5.getMD5(appId + userId + token + InitPayService.getInstance().twOfflineSetting.getVerifyCode()));
            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                    new TwCallback() {
                        @Override
                        public void responseData(String returnObject) {
                            if (returnObject != null) {
                                System.out.println(returnObject);
                            }
                        }
                    }, params);
            httpAsyncTask.execute(13);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guest login (101) is always listed first. The 360 option (100) is added only when the
     * current channel equals the 360 channel id.
     */
    public static List<LoginTypeBean> getLoginType() {
        List<LoginTypeBean> typeList = new ArrayList<LoginTypeBean>();
        LoginTypeBean loginTypeBeanGuest = new LoginTypeBean();
        loginTypeBeanGuest.setLoginType(101);
        loginTypeBeanGuest.setLoginTypeName("游客登录");
        typeList.add(loginTypeBeanGuest);
        if (InitPayService.getInstance().getChannelsId().equals(InitPayService.getInstance().twOfflineSetting.getChannel360())) {
            LoginTypeBean loginTypeBean360 = new LoginTypeBean();
            loginTypeBean360.setLoginType(100);
            loginTypeBean360.setLoginTypeName("360登录");
            typeList.add(loginTypeBean360);
        }
        return typeList;
    }

    /**
     * Pay method chosen by pay and passed to PayHelper.pay.
     */
    public static enum PayMethodType {
        ALIPAY,//支付宝支付
        PHONEPAY,//话费支付
        CTCC,//电信话费支付
        CUCC,//联通话费支付
        CMCC,//移动话费支付
        MM,//MM支付
        CMCARTOON,//和动漫支付
        CUBROADBAND,//宽带支付
        MIGAME,  //小米支付
        CTESTORE,  //电信e 支付
        CUREADING,  //联通阅读基地
        QIHU,  //360支付
        YYB,  //应用宝支付
        WEIXIN; //微信支付

        /**
         * Only ALIPAY and PHONEPAY are looked up as string resources. Other constants, or a lookup
         * that yields null, fall back to name(), so CUCC gives "CUCC".
         */
        public String toString(Context ctx) {
            String ret = null;
            switch (this) {
                case ALIPAY:
                    ret = Resource.getString(ctx, "tw_paymethodtype_alipay");
                    break;
                case PHONEPAY:
                    ret = Resource.getString(ctx, "tw_paymethodtype_phonepay");
                    break;
                default:
                    break;
            }
            if (ret == null) {
                ret = this.name();
            }
            return ret;
        }
    }

    /**
     * Pairs each method with its numeric code string; toString returns that code, not the constant
     * name.
     */
    public static enum PayMethod {
        ALIPAY("100000"),
        MMPAY("100001"),
        CMPAY("100002"),
        CUPAY("100003"),
        CTPAY("100004"),
        CMCARTOONPAY("100005"),
        CUPHONEPAY("100006"),
        MIGAME("100008"),  //小米支付
        CTESTORE("100009"),  //电信
        CUREADING("100010"), // 联通阅读基地
        QIHU("100013"), //360支付
        YYB("100012"),//应用宝
        WEIXIN("100014");

        private final String text;

        private PayMethod(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        /**
         * Linear search on the code string. "100012" gives YYB, and null or an unlisted code such
         * as "100011" gives null.
         */
        public static PayMethod getEnum(String value) {
            if (value != null) {
                for (PayMethod item : PayMethod.values()) {
                    if (item.toString().equals(value))
                        return item;
                }
                return null;
            }

            return null;
        }
    }
}
