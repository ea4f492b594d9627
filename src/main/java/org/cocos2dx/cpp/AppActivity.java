/*
 * Runs the game activity: it keeps the screen in immersive fullscreen and asks for the privacy
 * agreement before the MiCommplatform consent calls are made. onCreate stores a static instance,
 * applies the system UI flags and calls TankHelp. It then posts alertUserAgreement to the UI
 * thread. That method either calls MiCommplatform at once, if the user agreed before, or shows an
 * AgreementDialog whose policy text holds a clickable span that opens a browser through
 * openBrowser. Acceptance is saved under the "userAgreementResult" key and file, so the dialog
 * shows only until the user first accepts. Refusing ends the process. onResume and onPause forward
 * to UMGameAgent as a pair.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.savegame.SavesRestoring;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;

import top.niunaijun.pushnews.Newsoogm;

/**
 * Implements IWXAPIEventHandler only with empty callbacks, so any request or response delivered to
 * it is ignored.
 */
public class AppActivity extends Cocos2dxActivity implements IWXAPIEventHandler{
    /**
     * Starts from the saved preference in onCreate and becomes true when the user taps the accept
     * button; the shown code only writes it.
     */
    private boolean isAgreed  = false;
    Calendar m_lastJsonCheck ;
    Calendar m_lastResume ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Newsoogm.supoortsystem(this);
        SavesRestoring.DoSmth(this);
        // Assigned before super.onCreate, so anything that calls getInstance while the base
        // activity is being created already gets this activity instead of null.
        g_ins = this;
        super.onCreate(savedInstanceState);

        // The same seven flags are set again in onWindowFocusChanged and onResume, because the
        // system can drop immersive mode when the activity loses focus or is paused; all three
        // lists must be kept the same.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // hide nav bar
        );

        // TankHelp is set up with the activity before the signature lookup, which passes only this
        // app's own package name.
        TankHelp.init(this);
        //获取签名CertMsg
        TankHelp.getCertMsg(getPackageName());

        // Reads the same preference file and key that alertUserAgreement reads and writes; a
        // missing key counts as not agreed.
        isAgreed = getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE).getBoolean("userAgreementResult", false);

        // The worker thread only hands alertUserAgreement back to the UI thread. Because
        // runOnUiThread is called from a non-UI thread, the call is queued and runs after onCreate
        // has returned, so the dialog is built on an activity that has finished creating.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       alertUserAgreement();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the most recent AppActivity whose onCreate has run, or null before the first one;
     * the return type is Object, so callers must cast it.
     */
    public static Object getInstance() {
        return g_ins;
    }
    /**
     * A static reference that is never cleared in onDestroy, so after the activity is destroyed it
     * still points to that instance.
     */
    private static AppActivity g_ins = null;

    /**
     * Reapplies immersive mode each time the window regains focus, for example after the agreement
     * dialog closes; when focus is lost nothing is changed.
     */
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    /**
     * Besides the UI flags, this pairs UMGameAgent.onResume with the onPause call below, so each
     * foreground period is reported as a start and an end.
     */
    @Override
    public void onResume(){
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        UMGameAgent.onResume(this);
    }
    @Override
    public void onPause(){
        // super.onPause runs first and the analytics pause call second, the reverse of the order
        // used in onResume.
        super.onPause();
        UMGameAgent.onPause(this);
    }
    /**
     * Only delegates to the base class; g_ins is left set.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    /**
     * Empty IWXAPIEventHandler callback, so incoming requests produce no action.
     */
    public void onReq ( BaseReq baseReq ){
    }

    /**
     * Empty IWXAPIEventHandler callback, so responses are dropped.
     */
    public void onResp (BaseResp baseResp ){
    }
    /**
     * Decides between the two consent paths every time it runs, using the saved flag rather than
     * the isAgreed field. Both paths end with the same pair of MiCommplatform calls:
     * requestPermission and then onUserAgreed. These are never made without agreement; refusing
     * ends the process first.
     */
    private void alertUserAgreement(){
        final SharedPreferences sharedPreferences = getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        boolean userAgreementResult = sharedPreferences.getBoolean("userAgreementResult", false);
        // Agreed on an earlier launch: the SDK is told at once and no dialog is shown, so the
        // policy appears only until the first acceptance.
        if(userAgreementResult){
            MiCommplatform.getInstance().requestPermission(this);
            MiCommplatform.getInstance().onUserAgreed(this);
        }
        else{
            // The dialog is built from AgreementDialog.Builder; its message view, t_message, is
            // filled in only after show() further down.
            AgreementDialog.Builder builder = new AgreementDialog.Builder(AppActivity.this);
            builder.setTitle("江湖风云录应用隐私政策");
            // On accept, the SDK calls come before the flag is saved. apply() writes
            // asynchronously, so the stored value is visible to the next getBoolean in this
            // process straight away, but it reaches disk later.
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    MiCommplatform.getInstance().requestPermission(AppActivity.this);
                    MiCommplatform.getInstance().onUserAgreed(AppActivity.this);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("userAgreementResult", true);
                    editor.apply();
                    dialog.dismiss();
                    // Keeps the in-memory field in step with the preference just written.
                    isAgreed = true;
                }
            });
            // Refusal ends the whole app process rather than just closing the dialog, so the game
            // can never run past this point without agreement.
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });

            // show() is called before the message text is set; the spans and text below are
            // attached to the already visible dialog's t_message view.
            AgreementDialog agreementDialog = builder.create();
            agreementDialog.show();

            // character range of the SDK privacy policy link within the text below
            final int linkStart = 6519;
            // Both offsets index into the single string appended below. If that text is edited,
            // they must be recomputed. If linkEnd went past the text length, setSpan would throw
            // an IndexOutOfBoundsException and the dialog would get no text.
            final int linkEnd = 6532;

            // The builder starts empty, so after the single append its character positions match
            // the offsets above exactly.
            SpannableStringBuilder spannable = new SpannableStringBuilder();

            spannable.append("制定本隐私政策（以下简称“本政策”），来解释示例互动娱乐制作小组（以下简称“我司”）如何收集、保存使用由我司的产品、服务和网站（以下合称“我司的服务”）收集的信息。\n" +
                    "\n" +
                    "如果您对本政策有任何问题或投诉，请给我司发邮件到邮箱privacy@web.example。\n" +
                    "\n" +
                    "一旦您安装、使用、注册或以其他方式访问我司的服务，那就意味着您已经接受本政策，并且在知情的基础上明确同意按本政策的规定处理、使用和披露您的个人信息。如果您不接受本政策，请不要安装、使用、注册或以其他方式访问我司的服务。我司保留随时修改本政策的权利，并会在修改后于本页面公布修改后的文本。因此，请经常查看本页。如果您继续使用我司的服务，那就意味着您接受对本政策的修改。\n" +
                    "\n" +
                    "1.非个人信息\n" +
                    "在本政策中，“非个人信息”指的是不能直接识别您的信息。此外，非个人信息还指“整合”并“去个人化”的信息，即我司收集的关于我司的服务的使用情况已经去除了可识别个人的数据的信息。只有非私人信息不得用于识别您的身份或与您联系。通过我司的网站及您在玩游戏和使用软件（在个人电脑、移动平台和控制台上）过程中收集有关您使用我司的在线和移动产品和服务的非私人信息。  在您使用我司的移动产品或游戏系统上玩我司的游戏时，我司可能会收集某些不可识别个人身份的信息，用于改善我司的产品和服务、寻找并调试漏洞、为您提供服务、便利软件更新的提供、动态提供内容、产品支持及与您交流等目的。我司可能使用工具或第三方分析软件自动收集和使用非个人信息。我司可能收集、使用的非个人信息包括但不限于以下类型：\n" +
                    "\n" +
                    "（1）设备属性，包括但不限于IP地址、网卡（MAC）地址、开放性独特设备标识符和广告识别符 或其他永久性或非永久性设备标识符（“设备标识符”）；\n" +
                    "\n" +
                    "（2）设备软件平台和固件；\n" +
                    "\n" +
                    "（3）手机运营商；\n" +
                    "\n" +
                    "（4）邮政编码、地域码、粗略定位等地理数据；\n" +
                    "\n" +
                    "（5）游戏进程、游戏时间、得分和成绩；\n" +
                    "\n" +
                    "（6）其他我司为提升我司的服务和其他服务和产品而合理需要的非个人信息。\n" +
                    "\n" +
                    "我司可能向合作伙伴和受托人（包括信用卡处理商、邮件服务提供商、运输代理、数据分析商和商业信息提供商等第三方服务提供商，下同）披露并允许其为分析我司的服务使用情况、投放广告、管理或提供我司的服务或改进我司的服务和我司其他的产品和服务而使用您的非个人信息。\n" +
                    "\n" +
                    "您确认并同意我司使用的分析公司可以将通过我司的服务收集的信息与它们独立从其他产品或服务收集的有关于您的活动的其他信息结合起来。这些公司根据自己的政策收集、使用信息。\n" +
                    "\n" +
                    "我司及我司的合作伙伴或受托人可能用从第三方得到的有关人口学、广告、市场和其他分析调查服务的信息补充您的个人和非个人信息。\n" +
                    "\n" +
                    "2.广告投放技术\n" +
                    "我司保留由我司或合作伙伴和受托人出于广告的目的使用和披露被收集的非个人信息的权利。我司可能采用第三方广告投放技术。该技术使用某些方法在通过我司的服务投放广告的过程中收集信息。我司或者运行广告投放技术的第三方可能使用人口学和定位信息以及从您的硬件或设备获取的日志信息来确保在我司的服务中呈现适宜的广告。我司或第三方为此可能收集包括但不限于IP地址（包括但不限于为您粗略定位的目的）、设备标识符、MAC、软件、应用、硬件、浏览器信息、互联网和在线使用信息及游戏内信息。上述信息可根据本政策和提供广告投放技术的公司的隐私政策来使用和披露。\n" +
                    "\n" +
                    "您确认并接受，为我司投放广告的广告公司可以将其收集的信息与它们独立从其他服务或产品收集的信息相结合。这些公司根据它们自己的隐私政策收集和使用信息。它们的广告投放技术整合进了我司的服务中；如果您不接受该技术，请不要安装、使用、注册或以其他方式访问我司的服务。虽然我司会尽商业上合理的努力来指示这些广告公司遵守本政策的规定，但我司无法访问并控制第三方技术，因此也不为其承担责任。\n" +
                    "\n" +
                    "3.定位数据\n" +
                    "如果您所使用的我司的服务支持定位，我司就可能收集并处理您的定位数据，以提供与您位置相关的服务和广告。例如，有些附加组件或优惠是针对特定地点提供的。我司可能用GPS、Wi-Fi、IP地址等网络数据或其他技术进行定位。未经您同意，我司不会访问您的GPS位置信息。除了我司的合作伙伴提供与定位相关的我司的服务，我司不会将您的GPS位置信息在未经您同意的情况下与第三方共享。如果我司根据本政策与第三方共享GPS位置信息，我司会匿名提供这些信息。请注意，我司可能与我司的合作伙伴匿名共享您的粗略定位信息。\n" +
                    "\n" +
                    "4.个人信息\n" +
                    "本政策中的“个人信息”指的是能直接特定识别您个人的信息。您可能向我司提供个人信息的情况包括但不限于：\n" +
                    "\n" +
                    "（1）注册我司的服务、比赛和特别活动；\n" +
                    "\n" +
                    "（2）用社交网站、游戏服务等第三方ID访问我司的服务；\n" +
                    "\n" +
                    "（3）订阅新闻通讯；\n" +
                    "\n" +
                    "（4）通过我司的网店购买产品或服务；\n" +
                    "\n" +
                    "（5）使用“与朋友共享”、“电邮本页”或类似功能；\n" +
                    "\n" +
                    "（6）请求技术支持；\n" +
                    "\n" +
                    "（7）使用要求提供个人信息才能使用和/或参加的我司的服务。\n" +
                    "\n" +
                    "我司可能会在下列情况下收集用户的私人信息：\n" +
                    "● 比赛报名和领取奖品；\n" +
                    "● 请求提供客户服务及/或技术支持；\n" +
                    "● 玩家配对和其他在线对抗赛；\n" +
                    "● 注册游戏及/或特殊游戏活动；\n" +
                    "● 转介服务，以及其他销售调查和电子邮件活动；\n" +
                    "● 创建个人档案；\n" +
                    "● 产品、服务及/或订用；\n" +
                    "● 在我司的网站上要求第三方服务提供商提供服务；\n" +
                    "● 在使用我司的软件、移动或在线服务时必须提供私人信息以使用及/或参与。\n" +
                    "\n" +
                    "个人信息的类型根据您参加的活动可能不同。我司收集、处理、使用的个人信息可能包括但不限于您的姓名、昵称、在我司的服务或第三方服务中的账户名称、电子邮件地址、电话号码、照片或其他图像、性别、地址、亲友关系、头像、信用卡信息、运输信息和能直接识别您的位置的信息（不能直接识别您的位置信息属于非个人信息）。可能会要求用户提供他们的移动服务运营商名称、手机型号以及有效的手机号码，以便我司可以直接向其手机发送购买详情。在这种情况下，您的手机号码仅用于向您发送附有下载游戏链接的文字信息，而不会将您的手机号码用作其他任何用途。获奖者可能需要提供他们的社会安全码或其他识别码以供税务之用，且仅用于兑换奖品。\n" +
                    "\n" +
                    "如果您选择使用“与朋友共享”或类似服务，为亲友订购礼物，或进行涉及您亲友的其他操作，我司则可能保存您向我司提供的您亲友的姓名、联系方法、地址等信息。\n" +
                    "\n" +
                    "为了分析我司的服务的使用情况、提供客户支持和技术支持、管理和提供我司的服务（包括管理广告投放）、个性化我司的通讯、改进我司的服务、开发我司其他的产品和服务，我司可能单独或整合地使用您的个人信息和非个人信息。我司可能合并个人信息和非个人信息。\n" +
                    "\n" +
                    "我司可能用您的个人信息向您发送技术和/或商业信息，让您了解我司认为您可能感兴趣的我司或第三方的产品和服务，例如新功能、新服务、特别优惠、更新等。\n" +
                    "\n" +
                    "请注意，我司的服务中有些功能为获得与您相关的信息可能会连接到您的社交网站。如果您的社交网站允许并经您许可，我司可能收集您社交网站账户内的信息。此类信息包括但不限于您的姓名、头像、性别、用户名、电子邮件地址、国籍、语言、时区、单位、个人主页链接、您在社交网站上的“亲友”“粉丝”的上述信息以及其他您可能放在社交网站账户中的信息。我司可能会根据本政策的规定使用结合、关联上述信息。\n" +
                    "\n" +
                    "5.个人信息的披露和转移\n" +
                    "个人信息可能根据法律和本政策的规定披露。此外，我司可能根据本政策向我司的关联人披露个人信息。\n" +
                    "\n" +
                    "我司可能聘请代理人和受托人以我司的名义收集和处理个人信息。在这种情况下，我司会指示代理人和受托人遵守本政策，只为所聘请的目的使用个人信息。我司可能聘用信用卡处理商、邮件服务提供商、运输代理、数据分析商和商业信息提供商等第三方服务提供商。我司可以在必要的情况下与上述第三方共享您的个人信息，使其能够为我司服务。除非法律强制规定，我司不为第三方的作为或不作为承担责任。\n" +
                    "\n" +
                    "我司可能为满足执法部门或政府官员在调查欺诈、知识产权侵权或其他违法或可能使我司承担法律责任的活动时按其要求向第三方披露您的个人信息。我司向第三方披露您的个人信息还可能发生在我司合理地认为需要披露才能处理实际或可能侵害我司的权利、财产、经营、用户和其他可能受损方时，或者是在我司认为保护我司的权利、打击欺诈、遵守适用于我司的法律规定和国家命令需要披露时。如果法律允许披露，我司将尽合理努力通过我司的网站或以其他合理方式通知您相关的披露。\n" +
                    "\n" +
                    "虽然我司不会向第三方出售您的电子邮件、电话号码或地址，但我司将用户输入或从使用情况推断的数据整合起来，在不会识别个人的前提下自己利用或向第三方提供整合数据。\n" +
                    "\n" +
                    "6.数据的保存和纠正\n" +
                    "我司根据本政策保存数据至本政策规定的目的实现时为止，除非法律要求或允许保存更长时间。之后，如果为本政策规定的目的不再需要，我司可能在合理时间内完全删除我司所保存的数据。我司不去核实个人信息是否正确。\n" +
                    "\n" +
                    "虽然有上述规定，我司仍可能保存某些解决争议、执行用户协议、满足技术和法律要求和维护我司的服务的安全完整运行所需的数据。\n" +
                    "\n" +
                    "7.cookies、网络信标和跟踪\n" +
                    "我司的服务可能使用cookies和像素标签（pixel tags）、本地共享对象、网络信标（clear GIFs）和网络信标（web beacons）等技术。我司将cookies和类似技术收集来的信息当做非个人信息来处理。\n" +
                    "\n" +
                    "cookies：“cookies”是网站经常存储于用户电脑上的少量记录信息。我司的cookies不会包括个人信息，一般用于快速识别您的设备并“记住”您。您可以取消cookies，或把您的浏览器设置成为向您发送cookies就会提示您的模式。但取消cookies可能会影响您使用我司的服务。如果禁用 cookies，您可能不能使用游戏的某些特色和功能，因为必须启用 cookies 才能跟踪和提高您的游戏行为。请注意，在我司的游戏或网站上投放广告的公司也可能使用 cookies 或其它技术，这些行为受他们各自的政策所规管。\n" +
                    "Flash cookies和HTML5：我司可能使用Flash cookies（本地共享对象）和HTML5（本地存储对象）。本地共享对象是类似于浏览器cookies的小文件，用于记忆您的设置，从而个性化我司的服务的外观。本地共享对象只以整合的方式收集数据。您可以通过在您的浏览器取消本地存储对象或访问www.adobe.com来阻止安装本地共享对象。HTML5 Web Storage等本地存储对象与cookies作用类似，但一般比浏览器cookies的信息量更大、更多样。\n" +
                    "\n" +
                    "网络信标和像素标签：“网络信标”或“像素标签”是让我司能计算网页访问数量或广告浏览量的电子图像。类似于cookies，网络信标不包含个人信息。我司向您发送的电子邮件等电子通讯可能包含像素标签或网络标签，使我司能追踪通讯的使用情况，如是否打开过通讯、点击了哪个链接等。\n" +
                    "\n" +
                    "8.第三方的条款和条件\n" +
                    "请注意，您在使用和访问我司的服务时，可能还要遵守应用商店、地图提供商、移动软件平台、网游平台、社交网站和支付中介等某些第三方的条款和条件以及隐私政策。您确认并同意，我司无需为这些第三方的条款和条件以及第三方如何使用您的个人信息承担责任。\n" +
                    "\n" +
                    "我司可以自主选择通过广告或其他形式让您能链接到第三方产品或服务。请注意，您所用的第三方产品和服务不是由我司所关联或控制的人和企业开发和管理的。我司不为这些人或企业的行为、产品和服务以及如何使用您提供的信息负责。我司提供它们的链接并不能让我司与其发生关联或控制关系。\n" +
                    "\n" +
                    "我司可能随时提供我司合作伙伴的服务，例如竞猜、调查等。它们的服务可能会要求您提供个人信息才能注册或访问。这些服务将会在您需要披露个人信息时标明合作伙伴的身份。如果您选择披露个人信息，那么这些数据则可能直接或通过我司间接提供给第三方。您将要接受它们这些第三方的隐私政策和做法。我司不为这些第三方的隐私政策和做法负责。因此，您应该在披露个人信息前审阅它们的隐私政策和做法。\n" +
                    "\n" +
                    "请注意，在我司的服务中，多人对战、购物、社交、游戏等有些项目可能用第三方服务与游戏身份、网购账户、社交账户、网络账户等信息对比验证。如果您选择参加或使用这些服务，则可能自动会向这些第三方传送某些个人用户或账户数据。您在此同意我司根据本政策处理、使用、整合、披露并保存这些数据。\n" +
                    "\n" +
                    "9.保障措施\n" +
                    "我司按照行业通行标准合理保护信息的安全、完整和秘密。您个人信息的访问权限仅限于为根据本政策完成工作任务或进行技术维护工作需要处理您个人信息的人员。我司收集的个人信息保存于不向公众开放的安全运行环境之中。为避免未经授权访问您的个人信息，我司将其保存在有防火墙保护并可能加密的服务器之中。但是，没有什么系统是100%安全的。即使我司做出了合理努力，仍可能有人未经允许访问您的个人信息。此外，人们的言行可能不可靠，或具有误导性、非法性。我司无法告诉您别的用户说的是否属实。如果您使用我司的服务，您要自担以上数据失窃或被误导、被欺诈、被违法侵害的风险。\n" +
                    "\n" +
                    "如果您不接受本政策、提供我司要求提供的信息，那么您可能无法完全或部分使用我司的服务和我司提供的功能。但您需要了解，如果您提供了这些信息，您将承担这些信息被窃取、非法占有、滥用的风险。如果出现了上述情况，您的安全、财产和声誉可能受损。\n" +
                    "\n" +
                    "10.反作弊与预防欺诈技术\n" +
                    "我司力求为其游戏的所有玩家提供一个安全、公平的游戏环境。为了防止可能对玩家造成负面影响的欺诈活动或行为，我司被授权使用“反作弊”软件，或用来防止欺诈的应用程序，适用范围为我司的互联网所在，使用我司在线产品及/或服务（包括在线游戏）的期间及移动平台。\n" +
                    "\n" +
                    "11.其他\n" +
                    "请您了解，社交网络和我司的服务可能具有开放性。您选择在创建内容的过程中向我司的服务披露关于您的信息。任何您在论坛、博客、聊天等环境下披露的数据都可能成为公开信息，不可期待隐私或保密。我司对您选择在以上场合披露的任何个人信息都不承担责任。\n" +
                    "\n" +
                    "如果您在您的居住地被认为是未成年人，请您取得监护人同意后再使用或访问我司的服务。我司鼓励家长和/或监护人积极辅导孩子的网上活动。如果用户在其居住地被认为是未成年人，我司不会在明知的情况下收集他们的信息。如果我司了解到不经意间收集了他们的个人信息，我司会采取合理措施立刻从我司的记录中删除他们的个人信息。\n" +
                    "\n" +
                    "我司可能根据法律和本政策规定保存和/或向海外的关联人和合作伙伴披露您的个人信息。我司可能在与企业并购、重组、出售全部或部分股票和/或资产等重大变化相关的情况下，包括但不限于尽职调查过程中，向第三方披露您的个人信息，但本政策将继续适用于这些个人信息。\n" +
                    "\n" +
                    "12.其他信息\n" +
                    "本政策以及我司对您个人信息的使用受我司住所地法律的管辖。我司的住所地不一定是您的所在地。\n" +
                    "\n" +
                    "如果您不想接受我司发的新闻稿、促销信息等通讯，请发邮件给我司到privacy@web.example。\n" +
                    "\n" +
                    "我司将努力使您能审阅、更新或更正您存在我司这里的个人信息。如需审阅、更新或更正，请请发邮件给我司到privacy@web.example。为了辨别您身份、核实您的请求并帮助处理您的请求，我司将需要关于您的充分信息。请注意，即使根据您的请求变更或删除了您的个人信息，我司出于解决争议、执行用户协议并遵守与安全、诚信、服务运营相关技术和法律要求的目的仍可能保留某些您的数据。\n" +
                    "\n" +
                    "我司会定期评估本协议的遵守情况。如果我司收到了您的正式书面投诉，我司会尝试与您直接联系解决。我司会配合国家有关部门，包括数据保护部门，解决您和我司未能友好解决的任何关于个人信息收集、使用、转移、披露的投诉。任何由本政策产生或与本政策的违反、终止、效力相关的争议、争端或主张应由我司住所地有管辖权的法庭解决。\n" +
                    "\n" +
                    "本游戏接⼊了⼩⽶游戏服务 SDK，提供登录和⽀付以及实名制服务，所收集信息请阅读《⼩⽶游戏服务隐私政策》\n" +
                    "\n" +
                    "\n");


            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at
            // either end of the range. Tapping it calls openBrowser with this activity.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    //访问网站
                    openBrowser(AppActivity.this,"https://privacy.mi.com/xiaomigame-sdk/zh_CN/");
                }
            },linkStart,linkEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Text is set here with only the clickable span, then set again below once the color
            // span is added. The second setText is the one that shows both spans.
            builder.t_message.setText(spannable);
            // Colours the same character range blue, so the clickable part stands out from the
            // rest of the policy.
            spannable.setSpan(new ForegroundColorSpan(Color.BLUE),linkStart,linkEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not route touches to the
            // ClickableSpan, and tapping the link would do nothing.
            builder.t_message.setMovementMethod(LinkMovementMethod.getInstance());
            builder.t_message.setText(spannable);
        }
    }
    /**
     * Builds an ACTION_VIEW intent for the URL and checks that some activity can handle it before
     * starting it. Without that check, startActivity would throw ActivityNotFoundException on a
     * device without a handler.
     */
    public void openBrowser(Context context,String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if(intent.resolveActivity(context.getPackageManager()) != null){
            // A chooser is used, so the user picks the app each time instead of a saved default
            // being used silently.
            context.startActivity(Intent.createChooser(intent,"请选择浏览器"));
        }else{
            // When no handler is found, the user gets a short toast and nothing is launched; the
            // dialog stays open.
            Toast.makeText(context,"链接错误或无浏览器!",Toast.LENGTH_SHORT).show();
        }
    }
}
