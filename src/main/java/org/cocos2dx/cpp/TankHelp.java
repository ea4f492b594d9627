/*
 * Static bridge between the game's native code and Android services. The native methods declared
 * here are implemented outside Java, while the static Java methods give the game device and
 * channel data, analytics, sharing, store review, clipboard access, exit confirmation and
 * purchases. init must run first, because later calls read the shared mActivity and wxShare needs
 * wxApi. Work that touches UI or SDK dialogs is posted with runOnUiThread, so pay, exitGame and
 * toGetClipString return before that work finishes. Purchase outcomes reach native code only
 * through setSignature, with 1 for success and -1 for every other result.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import jianghu.lanjing.com.mi.R;

public class TankHelp {
    /**
     * Set by init and read by the methods that reach Android services, so those methods need init
     * to have run first.
     */
    public static Activity mActivity;
    /**
     * Filled asynchronously by toGetClipString on the UI thread; getClipString returns whatever
     * the last completed read left, which is null before the first one.
     */
    private static String m_clipString;
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show the toast.
     */
    static long exitTime = 0;
    static int m_jsonVersion;
    /**
     * Created and registered in init; wxShare sends its requests through it.
     */
    private static IWXAPI wxApi;
    public static boolean mPaying = false;

    private static void setPlayerStep(int step) {
    }

    public static void getGivePropWithLuoDing() {
    }

    /**
     * Returns the telephony device id, or "unknow" when it is null or shorter than five
     * characters; if the lookup throws, imei keeps its initial "unknow".
     */
    public static String getDeviceId() {
        String imei = "unknow";
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            if (imei == null || imei.length() < 5)
                imei = "unknow";
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return imei;
    }

    /**
     * Reads the first signing certificate of the named installed package and returns {issuer DN,
     * subject DN}. Any exception is swallowed, and entries not yet reached stay null.
     */
    public static String[] getCertMsg(String packageName) {
        String[] msg = new String[2];
        try {
            PackageInfo packageinfo = mActivity.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signs = packageinfo.signatures;

            CertificateFactory certFactory =
                    CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signs[0]
                            .toByteArray()));
            String issuer = cert.getIssuerDN().toString();
            String subject = cert.getSubjectDN().toString();
            msg[0] = issuer;
            msg[1] = subject;
            // The MD5 hex of the raw signature bytes is only logged through Loger.print, not
            // returned.
            String signHex = hexdigest(signs[0].toByteArray());
            Loger.print("sign hash code is " + signs[0].hashCode());
            Loger.print("sign is " + signHex);

        } catch (Exception e) {
        }

        return msg;
    }

    public static void getLeiJiChongZhi(int amount) {
    }


    public static void main(String[] args) {

    }

    public static String getAcc() {
        return "none";
    }

    public static native void setPayLevel(int lv);

    public static native void setPackageName(String channel);

    public static native void setLeiJiChongZhi(int s);

    public static native void onJsonDownload(String levels, int newVer);

    private static int getYMConfig(String key) {
        return -1;
    }

    public static native void setSignature(int sign);

    public static native void exitApp();

    /**
     * Stores the activity, starts UMGameAgent analytics with debug logging off, creates and
     * registers the WeChat API object, and passes the device id (not a package name) to native
     * setPackageName. getDeviceId reads mActivity, so the assignment has to come first.
     */
    public static void init(Activity activity) {
        mActivity = activity;

        UMGameAgent.setDebugMode(false);
        UMGameAgent.init(mActivity);
        wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        setPackageName(TankHelp.getDeviceId());
    }

    /**
     * Reads UMENG_CHANNEL from the manifest meta-data. A numeric value makes getString return
     * null, so getInt is tried; if the key is absent, getInt yields 0 and the result is "0". A
     * null metaData bundle throws, which is caught and gives "unknow".
     */
    public static String getUMChannel() {
        try {
            PackageManager pkManager = mActivity.getPackageManager();
            ApplicationInfo app = pkManager.getApplicationInfo(
                    mActivity.getPackageName(), PackageManager.GET_META_DATA);
            Object um = app.metaData.getString("UMENG_CHANNEL");
            if (um == null) {
                um = app.metaData.getInt("UMENG_CHANNEL");
            }
            return um.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "unknow";
    }

    //评论
    public static void toComments() {
        try {
            // Opens this app's store details page, restricted by setPackage to a single handling
            // app; NEW_TASK is added, and a missing handler is caught and printed.
            Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setPackage("com.xiaomi.gamecenter");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The level analytics methods pass the name unchanged to UMGameAgent, so they depend on init
     * having called UMGameAgent.init.
     */
    private static void startLevel(String a) {
        UMGameAgent.startLevel(a);
    }

    private static void failLevel(String a) {
        UMGameAgent.failLevel(a);
    }

    private static void finishLevel(String a) {
        UMGameAgent.finishLevel(a);
    }

    private static void triggerEvent(String a) {
        UMGameAgent.onEvent(mActivity,a);
    }

    private static void setPlayerLevel(String s) {
    }
    private static void account_for_json_version(int v){
        m_jsonVersion = v;
    }

    private static void gamePause() {
    }

    /**
     * Builds a webpage share whose link carries this app's package name as the pk query parameter,
     * with the app icon as the thumbnail.
     */
    private static void wxShare(final int sid) {
        Log.v("---------JH", "开始微信分享[" + sid + "]");
        WXWebpageObject webpage = new WXWebpageObject();
        String packageName = mActivity.getPackageName();
        webpage.webpageUrl = "http://share.example:8080/ioshare.jsp?pk=" + packageName;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "胡歌推荐这个悬疑武侠游戏";
        msg.description = "武侠迷不玩这个游戏，一定会后悔";
        Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in ms serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // sid 0 shares to a chat session; any other value, such as 1, posts to the timeline.
        req.scene = sid == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req
                .WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Returns false when there is no active network; otherwise it reports NetworkInfo.isAvailable.
     */
    private static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            return ni.isAvailable();
        } else
            return false;
    }

    public static native String getUserName();

    public static native int getProgramVersion();

    /**
     * Two-press exit. A press more than 2000 ms after the last toast shows the toast again and
     * restarts the window, and a press within the window opens the SDK exit dialog. Presses at t
     * and t+1500 lead to the dialog, while presses at t and t+2500 show the toast twice.
     */
    public static void exitGame() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(mActivity.getApplicationContext(),
                            "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
                        @Override
                        public void onExit(int code) {
                            Log.e("errorCode===", "" + code);
                            // 10001: the user confirmed leaving the game
                            if (code == 10001) {
                                exitApp();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Hands any URI string to whichever activity handles ACTION_VIEW.
     */
    private static void openURL(String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(str));
        mActivity.startActivity(intent);
    }

    /**
     * Returns 1 at once; the real outcome arrives later through setSignature, after the UI-thread
     * login and payment flows finish. Each call logs in again before buying one unit under
     * cpOrderId.
     */
    private static int pay(final int m, final int m2, String product_name, int pay_cha, int rq_param,
                           int spyIndex, final String cpOrderId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo a) {
                        Log.v("---------JH", "finishLoginProcess:" + code);
                        switch (code) {
                            case 0:
                                // 登陆成功
                                a.getUid();
                                MiBuyInfo miBuy = new MiBuyInfo();
                                miBuy.setCpOrderId(cpOrderId);
                                miBuy.setCount(1);      // 购买数量

                                // The amount m selects the product code: for example, m = 120
                                // gives "lsm004", and any amount not listed falls back to
                                // "lsm001".
                                switch (m) {
                                    case 30:
                                        miBuy.setProductCode("lsm002");
                                        break;
                                    case 50:
                                        miBuy.setProductCode("lsm003");
                                        break;
                                    case 120:
                                        miBuy.setProductCode("lsm004");
                                        break;
                                    case 500218:
                                        miBuy.setProductCode("lsm009");
                                        break;
                                    case 500448:
                                        miBuy.setProductCode("lsm011");
                                        break;
                                    case 500068:
                                        miBuy.setProductCode("lsm007");
                                        break;
                                    case 600218:
                                        miBuy.setProductCode("lsm010");
                                        break;
                                    case 500108:
                                        miBuy.setProductCode("lsm008");
                                        break;
                                    case 600568:
                                        miBuy.setProductCode("lsm013");
                                        break;
                                    case 600448:
                                        miBuy.setProductCode("lsm012");
                                        break;
                                    case 100020:
                                        miBuy.setProductCode("lsm006");
                                        break;
                                    default:
                                        miBuy.setProductCode("lsm001");
                                        break;
                                }
                                MiCommplatform.getInstance().miUniPay(mActivity, miBuy, new OnPayProcessListener() {
                                    @Override
                                    public void finishPayProcess(int code) {
                                        Log.v("---------JH", "finishPayProcess   " + code);
                                        // Only code 0 reports success with setSignature(1); the
                                        // listed error codes and every other code send -1.
                                        switch (code) {
                                            case -18006:
                                                setSignature(-1);
                                                break;
                                            case -18004:
                                                setSignature(-1);
                                                break;
                                            case -18003:
                                                setSignature(-1);
                                                break;
                                            case 0:
                                                // 支付成功
                                                setSignature(1);
                                                break;
                                            default:
                                                setSignature(-1);
                                        }
                                    }
                                });
                                break;
                            // Any login code other than 0 skips the purchase and reports -1.
                            case -18006:
                                setSignature(-1);
                                break;
                            case -102:
                                setSignature(-1);
                                break;
                            case -12:
                                setSignature(-1);
                                break;
                            default:
                                setSignature(-1);
                        }
                    }
                });
            }
        });
        return 1;
    }

    private static void showTipDialog(String a, String b) {
    }

    private static int ai_pay(final int m, final String pname) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder order = new StringBuilder();

                    String aiOrder = "AI" + System.currentTimeMillis();
                    order.append("order_no=" + aiOrder + "&");
                    order.append("order_name=兑换六扇门80元宝" + "&");
                    order.append("order_desc=爱资产兑换元宝" + "&");
                    order.append("order_balance=" + m * 100 + "&");
                } catch (Exception ex) {
                    // An exception in the UI-thread task reports failure to native code as -1.
                    setSignature(-1);
                    ex.printStackTrace();
                }
            }
        });
        // Returns 1 without waiting for the posted task to run.
        return 1;
    }


    /**
     * The clipboard read is posted to the UI thread, so the text lands in m_clipString later.
     * Callers must call this and let it run before getClipString returns the new text.
     */
    private static void toGetClipString() {
        TankHelp.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CharSequence text = ((ClipboardManager)
                        TankHelp.mActivity.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
                // Null clipboard text becomes an empty string; other text is trimmed.
                m_clipString = text == null ? "" : text.toString().trim();

            }
        });

    }

    public static native void setNotify(String notify) ;

    /**
     * Returns the cached value without reading the clipboard, so its freshness depends on an
     * earlier toGetClipString.
     */
    private static String getClipString() {
        return m_clipString;
    }

    /************************签名配置*************************/
    private static final char[] hexDigits = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Hashes the string's bytes in the platform default charset; returns null if that fails, for
     * example on null text.
     */
    public static String hexdigest(String text) {
        try {
            return hexdigest(text.getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the bytes, or null if the digest cannot be
     * made.
     */
    public static String hexdigest(byte[] bytes) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] digest = md5.digest();
            char[] hex = new char[32];

            for (int i = 0, j = 0; i < 16; i++) {
                // digest[i] is sign-extended to int, so the 0xF masks are needed. Byte 0xAB
                // becomes -85 (0xFFFFFFAB); k >>> 4 & 0xF gives 0xA and k & 0xF gives 0xB, which
                // writes "ab".
                int k = digest[i];
                hex[j++] = hexDigits[k >>> 4 & 0xF];
                hex[j++] = hexDigits[k & 0xF];
            }

            return new String(hex);
        } catch (Exception e) {
        }
        return null;
    }

}
