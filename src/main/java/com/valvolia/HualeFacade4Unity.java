/*
 * Static entry points that Unity calls into, each forwarding to the single HualeFacade instance
 * and reporting asynchronous results back through UnityMassager.Send with a fixed message name.
 * onCreate must run first, since it fills the static huale and activity fields that every other
 * method reads. Rank updates and queries, the MYW submissions and views, most tracking calls and
 * TJ events are wrapped in small Runnable classes and posted with runOnUiThread; these runnables
 * reach the facade through getFacade. Getters and the remaining actions call the facade directly
 * on the caller's thread. Payloads are plain strings, usually parts joined by ":" or "|".
 */
package com.valvolia;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.valvolia.achievement.HualeAchievement;
import com.valvolia.achievement.OnHualeAchievementLoadedListener;
import com.valvolia.ad.IAd;
import com.valvolia.ad.IAdListener;
import com.valvolia.define.PluginConfig;
import com.valvolia.fee.IPaymentResult;
import com.valvolia.free.IFreeResultListener;
import com.valvolia.utils.CommonUtil;
import com.valvolia.utils.JSONHelper;
import com.valvolia.utils.UnityMassager;

import org.json.JSONObject;

/**
 * HualeFacade4Unity provide services to Unity
 */
public class HualeFacade4Unity {

    private static final String TAG = HualeFacade4Unity.class.getSimpleName();
    /**
     * Singleton obtained from HualeFacade.Instance() in onCreate; getFacade hands this same
     * reference to the runnables.
     */
    private static HualeFacade huale;

    // Set by onCreate. The runnables below are posted on its UI thread.
    private static Activity activity;

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private HualeFacade4Unity() {
    }

    // gives the runnables in this package access to the facade
    static HualeFacade getFacade() {
        return huale;
    }

    // lifecycle //
    public static void onCreate(final Activity activity) {

        // The facade reference is stored before the UI-thread block runs, so calls arriving right
        // after onCreate already find huale set, though the SDK's own onCreate may not have run
        // yet when called off the UI thread.
        huale = HualeFacade.Instance();
        HualeFacade4Unity.activity = activity;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                
                // Once the SDK reports success, Unity gets "HualeSdkInitSuccess" with the XData
                // string as its payload.
                huale.onCreate(activity, new HualeFacade.IHualeListener() {
                    @Override
                    public void success() {
                        UnityMassager.Send("HualeSdkInitSuccess", GetXData());
                    }
                }, null, true);

                // The payment callback is registered only when PluginConfig.HAS_PAYMENT is set;
                // without it this class sends no HualePayment* messages.
                if (PluginConfig.HAS_PAYMENT)
                    huale.setPaymentCallback(new IPaymentResult() {
                        @Override
                        public void onTimesOut(int eventId, Object... params) {
                            // Each payment outcome becomes "eventId:params"; for example, event 3
                            // with params ("a", 5) sends "3:a|5", and event 3 with no params sends
                            // "3:0".
                            UnityMassager.Send("HualePaymentOnTimesOut", eventId + ":" + getParams(params));
                        }

                        @Override
                        public void onSuccess(int eventId, Object... params) {
                            UnityMassager.Send("HualePaymentOnSuccess", eventId + ":" + getParams(params));
                        }

                        // onStartComplete is left empty, so the hasIAP flag never reaches Unity
                        // from here.
                        @Override
                        public void onStartComplete(boolean hasIAP) {

                        }

                        @Override
                        public void onFailure(int eventId, Object... params) {
                            UnityMassager.Send("HualePaymentOnFailure", eventId + ":" + getParams(params));
                        }

                        @Override
                        public void onCancel(int eventId, Object... params) {
                            UnityMassager.Send("HualePaymentOnCancel", eventId + ":" + getParams(params));
                        }
                    });
            }
        });
    }
    /**
     * Property lookup goes straight to the facade on the calling thread, with no UI-thread
     * posting.
     */
    public static String GetProperty(String name){
        return huale.getProperty(name);
    }
    // ad //
    public static void CloseBanner() {
        huale.closeBanner();
    }

    public static void HideAd(int type) {
        // Unity passes ad modes as ints; IAd.AD_MODE.valueOf turns the int into the mode type the
        // facade expects.
        huale.hideAd(IAd.AD_MODE.valueOf(type));
    }

    public static void ShowAd(final int mode, final int pos) {
        // Every ad event echoes back the original mode and pos ints as "mode:pos", so Unity can
        // tell which request the event belongs to. For example, mode 1 at pos 2 gives "1:2". The
        // params the SDK passes to the listener are ignored.
        huale.showAd(IAd.AD_MODE.valueOf(mode), IAd.AD_POS.valueOf(pos), new IAdListener() {
            @Override
            public void onAdShow(Object... params) {
                UnityMassager.Send("HualeAdOnShow", mode + ":" + pos);
            }

            @Override
            public void onAdHide(Object... params) {
                UnityMassager.Send("HualeAdOnHide", mode + ":" + pos);
            }

            @Override
            public void onAdFailed(Object... params) {
                UnityMassager.Send("HualeAdOnFailed", mode + ":" + pos);
            }

            @Override
            public void onAdClick(Object... params) {
                UnityMassager.Send("HualeAdOnClick", mode + ":" + pos);
            }
        });
    }

    // control center //
    public static boolean IsMusicOn() {
        return huale.isMusicOn();
    }

    // more game //
    public static void ShowMoreGame(boolean openLink) {
        huale.showMoreGame(openLink);
    }

    public static void ShowInWebView(String url) {
        huale.showInWebView(url);
    }

    public static boolean IsHasMoreGame() {
        return huale.isHasMoreGame();
    }

    public static String GetMoreUrl() {
        return huale.getMoreUrl();
    }

    // common //
    public static String GetLangCode() {
        return huale.getLangCode();
    }

    public static String GetCountryCode() {
        return huale.getCountryCode();
    }

    public static String GetUniqueIdentifier() {
        return huale.getUniqueIdentifier();
    }

    // free coin (get free gold) //
    public static boolean HasFreeCoin() {
        return huale.hasFreeCoin();
    }

    public static void ShowFreeCoin() {
        huale.showFreeCoin();
    }

    /**
     * Builds the listener handed to the facade on each resume; every reward reports its coin count
     * to Unity as "GetFreeGoldSuccess", so a count of 50 is sent as "50".
     */
    private static IFreeResultListener GetFreeGold() {
        return new IFreeResultListener() {
            @Override
            public void onResult(int count) {
                UnityMassager.Send("GetFreeGoldSuccess", count+"");
            }
        };
    }

    /**
     * Joins callback params into one string with "|" between them. String.valueOf and
     * concatenation turn null elements into "null" instead of throwing.
     */
    private static String getParams(Object[] params) {

        // Missing or empty params are reported as "0", so the part after "eventId:" is never
        // empty.
        if (params == null || params.length < 1) return "0";

        String result = String.valueOf(params[0]);
        for (int i = 1; i < params.length; i++) {
            result += "|" + params[i];
        }
        return result;
    }
    // leaderboard //
    public static void SetHualeRank(String category, final String name, int points) {
        // Rank writes are posted to the UI thread like the other rank calls. The category becomes
        // the runnable's tag and points becomes its value.
        activity.runOnUiThread(new SetHualeRankRunnable(category, name, points));
    }

    /**
     *
     * @param category      string
     * @param name          string
     * @param points        int
     * @param gameMode      int
     */
    public static void SetHualeLevelRank(String category, final String name, int points, int gameMode) {
        // The gameMode argument is stored in the runnable's level field, and the write runs later
        // on the UI thread.
        activity.runOnUiThread(new SetHualeLevelRankRunnable(category, name, points, gameMode));
    }

    public static void GetHualeRank(final String tag,int start, int count, boolean weekly){
        // The ranks come back later as an "OnGetHualeRank" message prefixed by tag, not as a
        // return value.
        activity.runOnUiThread(new GetHualeRankRunnable(tag, start, count, weekly));
    }

    public static void GetHualeLevelRank(final String tag, int start, int count, int gameMode, boolean weekly) {
        // The answer arrives asynchronously as "OnGetHualeLevelRank" with the same tag prefix, so
        // several level queries can be told apart by tag.
        activity.runOnUiThread(new GetHualeLevelRankRunnable(tag, start, count, gameMode, weekly));
    }

    public static void GetHualeMyselfRank(final String category,final String name, boolean weekly){
        // The reply "OnGetHualeMyselfRank" is prefixed by name, not by category.
        activity.runOnUiThread(new GetHualeMyselfRankRunnable(category, name, weekly));
    }

    public static long GetHualeWeeklyRankLeftTime(String tag) {
        // Read directly on the caller's thread; the tag selects which weekly rank is asked about.
        return huale.getHualeWeeklyRankLeftTime(tag);
    }

    public static String GetHualeRankTags() {
        // The facade's tag data is rebuilt as a JSONObject before returning. Any exception while
        // building it is printed, and "{}" is returned instead, so Unity gets an empty object
        // rather than an error.
        try {
            return new JSONObject(huale.getHualeRankTags()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }

    public static String GetHualeTagTitle(String whichTag) {
        return huale.getHualeTagTitle(whichTag);
    }
    
    public static void ShowHualeRanklist() {
        // Showing the rank list is posted to the UI thread, unlike ShowLeaderBoards below, which
        // calls the facade directly.
        activity.runOnUiThread(new ShowHualeRanklistRunnable());
    }

    // lifecycle //
    public static void OnStart() {
        huale.onStart();
    }

    public static void OnResume() {
        // Each resume passes a new listener from GetFreeGold; this is the only place that listener
        // is supplied, so free-coin rewards are reported through it.
        huale.onResume(GetFreeGold());
    }

    public static void OnPause() {
        huale.onPause();
    }

    public static void OnStop() {
        huale.onStop();
    }

    public static void OnDestroy() {
        huale.onDestroy();
    }

    public static boolean OnQuit() {
        return huale.onQuit();
    }

    // billing //
    public static boolean IsBillingPurchased(int number) {
        return huale.isBillingPurchased(number);
    }

    public static boolean IsBillingSupported() {
        return huale.isBillingSupported();
    }

    public static int GetPaymentType()
    {
        // Returns the facade's payment type int unchanged; its meaning is defined by the facade.
        return huale.getPaymentType();
    }

    public static void DoBilling(int number) {
        huale.doBilling(number);
    }
    public static void DoBilling(int number,int num,String extra)
    {
        huale.doBilling(number,num,extra);
    }
    public static String PaymentJson()
    {
        return huale.paymentJson();
    }
    public static void ShowAlertDialog(String title, String message, String centerBtnText, String leftBtnText, String rightBtnText, boolean modal) {
        // Dialogs and toasts are handled by CommonUtil rather than the facade and are called on
        // the caller's thread.
        CommonUtil.ShowAlertDialog(title, message, centerBtnText, leftBtnText, rightBtnText, modal);
    }

    public static void Toast(String message, boolean showInLong) {
        CommonUtil.Toast(message, showInLong);
    }

    // common //
    public static boolean HasAuthorised() {
        return huale.hasAuthorised();
    }

    public static void SignIn() {
        huale.signIn();
    }

    public static void SignOut() {
        huale.signOut();
    }

    // leaderboard //
    public static void ShowLeaderBoards(String category) {
        huale.showLeaderBoards(category);
    }

    public static void ShowAllLeaderBoards() {
        huale.showAllLeaderBoards();
    }

    public static void SubmitScore(String category, long score) {
        huale.submitScore(category, score);
    }

    // achievement //
    public static void LoadAchievements() {
        // Achievements come back asynchronously as JSON in "OnLoadAchievementsComplete"; unlike
        // the rank replies, a null JSON result is passed on without being replaced by an empty
        // string.
        huale.loadAchievements(new OnHualeAchievementLoadedListener() {
            @Override
            public void onAchievementsLoaded(HualeAchievement[] achievements) {
                UnityMassager.Send("OnLoadAchievementsComplete", JSONHelper.toJSON(achievements));
            }
        });
    }

    public static void ShowAchievements() {
        huale.showAchievements();
    }

    public static void UnlockAchievement(String achievementId) {
        huale.unlockAchievement(achievementId);
    }

    public static void RevealAchievement(String achievementId) {
        huale.revealAchievement(achievementId);
    }

    public static void IncrementAchievement(String achievementId, int progress) {
        huale.incrementAchievement(achievementId, progress);
    }

    // cloud save //
    public static void SaveToCloud(int id, String json) {
        // The id and the JSON string are passed straight to the facade; nothing is reported back
        // to Unity from this class.
        huale.saveToCloud(id, json);
    }

    public static void LoadFromCloud(int id) {
        huale.loadFromCloud(id);
    }

    // social //
    public static void Share(String title, String text, boolean capture) {
        huale.share(title, text, capture);
    }

    public static void Share(boolean capture) {
        huale.share(capture);
    }

    // Huale //
    public static String GetXData() {
        // Also used as the payload of "HualeSdkInitSuccess" in onCreate.
        return huale.getXData();
    }

    public static String GetXData(String xDataKey) {
        return huale.getXData(xDataKey);

    }

    public static void MYW_SubmitScore(int score,String msg){
        // Like the other MYW actions that submit data or show UI, this is posted to the UI thread,
        // while the MYW getters below run directly.
        activity.runOnUiThread(new MywSubmitScoreRunnable(score, msg));
    }

    @SuppressLint("DefaultLocale")
    public static String MYW_GetColorString(String str, String color) {
        return huale.MYW_getColorString(str, color);
    }

    public static void MYW_SubmitDynamic(String msg) {
        activity.runOnUiThread(new MywSubmitDynamicRunnable(msg));
    }

    public static void MYW_SubmitAchievement(int achievement, String bonus, String msg) {
        // bonus reaches the runnable as its achievementName, and msg as its dynamic text.
        activity.runOnUiThread(new MywSubmitAchievementRunnable(achievement, bonus, msg));
    }

    public static void MYW_ShowFloatView(final boolean showRanking) {
        activity.runOnUiThread(new MywShowFloatViewRunnable(showRanking));
    }
    
    public static void MYW_ShowRank() {
        activity.runOnUiThread(new MywShowRankRunnable());
    }

    public static void MYW_ShowTheyAlsePlay() {
        activity.runOnUiThread(new MywShowTheyAlsePlayRunnable());
    }
 
    public static void MYW_ShowSns() {
        activity.runOnUiThread(new MywShowSnsRunnable());
    }

    public static String MYW_GetHistoryBestScore() {
        return huale.MYW_getHistoryBestScore();
    }

    public static String GetNickName() {
        // Exposed as GetNickName but forwards to the facade's MYW_getNickName.
        return huale.MYW_getNickName();
    }

    public static void TrackView(String from) {
        // The only tracking call that is not posted to the UI thread.
        huale.trackView(from);
    }

    public static void TrackEvent(String actionName, String label, Long value) {
        // value is a boxed Long, so Unity may pass null, and it is handed through to the runnable
        // unchanged.
        activity.runOnUiThread(new TrackEventRunnable(actionName, label, value));
    }

    public static void TrackEvent(String category, String actionName, String label, Long value) {
        // Same as the overload above but with an explicit category; the two overloads differ only
        // by argument count.
        activity.runOnUiThread(new TrackEventCategoryRunnable(category, actionName, label, value));
    }


    public static void TrackException(String describe, boolean fatal) {
        activity.runOnUiThread(new TrackExceptionRunnable(describe, fatal));
    }

    public static void TrackSocial(String sns, String action, String url) {
        activity.runOnUiThread(new TrackSocialRunnable(sns, action, url));
    }

    public static void TrackTiming(String title, long intervalInMilliseconds, String actionName, String label) {
        activity.runOnUiThread(new TrackTimingRunnable(title, intervalInMilliseconds, actionName, label));
    }

    public static void TrackTransaction(String id, long total, long nonTotal, long coin) {
        // The four values are stored in the runnable and sent to the facade in the same order.
        activity.runOnUiThread(new TrackTransactionRunnable(id, total, nonTotal, coin));
    }

    public static void TrackTransactionItem(String id, long amount, long nonTotal, long coin, String itemName, String itemId, long coinOfItem, long quality, String catalog) {
        activity.runOnUiThread(new TrackTransactionItemRunnable(id, amount, nonTotal, coin, itemName, itemId, coinOfItem, quality, catalog));
    }



    public static void SendTJEvent(String eventName)
    {
        // TJ events are posted to the UI thread like the tracking calls.
        activity.runOnUiThread(new SendTJEventRunnable(eventName));
    }
    public static String GetConfData()
    {
        // Unlike the other getters, this reads PluginConfig and does not use the huale field set
        // by onCreate.
        return PluginConfig.getConfData();
    }
}
