/*
 * Holds the plug-in's state in one eagerly built singleton and passes each service call on to the
 * helper that owns it. onCreate must run first. It binds the activity, turns on debug printing,
 * parses the JSON config once into conf, and builds the ad and free-coin providers by reflection
 * from class names in that config. Nearly every other method reads conf, context, ad or freeCoin,
 * so each one depends on that start-up. Settings, ranks, billing items and share texts come from
 * conf, while sign-in, cloud saves, MYW and analytics go straight to static services. Answers
 * return as values, through listeners the caller supplies, or as Unity messages.
 */
package com.valvolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.valvolia.achievement.OnHualeAchievementLoadedListener;
import com.valvolia.ad.IAd;
import com.valvolia.ad.IAdListener;
import com.valvolia.define.PluginConfig;
import com.valvolia.em.EmHelper;
import com.valvolia.fee.IPaymentResult;
import com.valvolia.free.AbsFreeCoin;
import com.valvolia.free.IFreeResultListener;
import com.valvolia.rank.RankUtil;
import com.valvolia.utils.CommonUtil;
import com.valvolia.utils.PluginUtils;
import com.valvolia.utils.UnityMassager;

import standin.Analytics;
import standin.Billing;
import standin.GameServices;
import standin.Myw;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The one facade that HualeFacade4Unity and HualeJNI reach: settings, ads, free coins, billing,
 * Huale ranks, game services, share, MYW and tracking.
 */
public class HualeFacade {

    public interface IHualeListener {
        void success();
    }

    /**
     * Built when the class loads, so every caller shares the one facade and its fields.
     */
    private static final HualeFacade instance = new HualeFacade();

    /**
     * Set by onCreate and used for dialogs, the web view, sharing, ANDROID_ID and quitting; it is
     * null until then.
     */
    private Activity context;
    /**
     * Parsed once in onCreate; optString, optBoolean and optInt give an empty string, false and 0
     * for a missing key.
     */
    private JSONObject conf;
    /**
     * Null when the config names no ad class or the class can't be built; the ad methods call it
     * without a check, so they need a config that names a buildable class.
     */
    private IAd ad;
    /**
     * Null under the same rule as ad; hasFreeCoin tells callers whether showFreeCoin and
     * sendTJEvent may be used.
     */
    private AbsFreeCoin freeCoin;
    /**
     * Receives every billing answer, including the facade's own failure for an unknown item;
     * setPaymentCallback replaces it.
     */
    private IPaymentResult paymentResult;

    public static HualeFacade Instance() {
        return instance;
    }

    public void onCreate(Activity activity, IHualeListener listener, IPaymentResult paymentResult, boolean debug) {
        context = activity;
        // CommonUtil and PluginUtils keep their own static copies, set first so that a
        // PluginUtils.println from a failing create already honours debug.
        CommonUtil.context = activity;
        PluginUtils.debug = debug;
        EmHelper.onCreate(activity);
        try {
            // A config that isn't valid JSON stops start-up with IllegalStateException, before any
            // provider is built or the listener is told.
            conf = new JSONObject(PluginConfig.getConfData());
        } catch (Exception e) {
            throw new IllegalStateException("bad PluginConfig", e);
        }
        // Each provider receives the whole config as its load parameter and reads its own keys
        // from it.
        ad = (IAd) create("ad");
        if (ad != null) ad.load(activity, conf);
        freeCoin = (AbsFreeCoin) create("free");
        if (freeCoin != null) freeCoin.load(activity, conf);
        this.paymentResult = paymentResult;
        // Called only after conf, both providers and the payment callback are in place, so the
        // listener may use any service at once.
        listener.success();
    }

    // the class that the config names under key, or null when it names none
    private Object create(String key) {
        // A missing key reads as no name, so that service stays off.
        String name = conf.optString(key);
        if (name.isEmpty()) return null;
        try {
            // The class needs a no-argument constructor; any exception from lookup or construction
            // is printed when debug is on and turns into null.
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            PluginUtils.println("can't create " + name + ": " + e);
            return null;
        }
    }

    public void setPaymentCallback(IPaymentResult paymentResult) {
        this.paymentResult = paymentResult;
    }

    // settings //
    public String getProperty(String name) {
        // Any config key comes back as text; for example, payment_type 1 comes back as "1".
        return conf.optString(name);
    }

    public boolean isMusicOn() {
        return conf.optBoolean("music");
    }

    public String getXData() {
        // The whole xdata object as JSON text; the one-key form below reads a single entry, so
        // channel gives huale.
        return conf.optJSONObject("xdata").toString();
    }

    public String getXData(String key) {
        return conf.optJSONObject("xdata").optString(key);
    }

    // device //
    public String getLangCode() {
        return Locale.getDefault().getLanguage();
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public String getUniqueIdentifier() {
        // Read on each call from the activity's content resolver, so onCreate must have run.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // ad //
    public void showAd(IAd.AD_MODE mode, IAd.AD_POS pos, IAdListener listener) {
        ad.showAd(mode, pos, listener);
    }

    public void hideAd(IAd.AD_MODE mode) {
        ad.hideAd(mode);
    }

    public void closeBanner() {
        ad.closeBanner();
    }

    // more game //
    public boolean isHasMoreGame() {
        // True only for a non-empty more_url.
        return getMoreUrl().length() > 0;
    }

    public String getMoreUrl() {
        return conf.optString("more_url");
    }

    public void showMoreGame() {
        showMoreGame(true);
    }

    public void showMoreGame(boolean openLink) {
        // true opens the URL through CommonUtil.GoToUrl, which the tests see as an ACTION_VIEW
        // start; false shows the URL in the in-app dialog below.
        if (openLink) CommonUtil.GoToUrl(getMoreUrl());
        else showInWebView(getMoreUrl());
    }

    public void showInWebView(final String url) {
        // Views and dialogs are built on the UI thread, so the work is posted there; a caller on
        // another thread gets control back before the page shows.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = new WebView(context);
                webView.loadUrl(url);
                Dialog dialog = new Dialog(context);
                dialog.setContentView(webView);
                dialog.show();
            }
        });
    }

    // free coin //
    public boolean hasFreeCoin() {
        return freeCoin != null;
    }

    public void showFreeCoin() {
        // Needs hasFreeCoin to be true; the provider owns the offer wall.
        freeCoin.show();
    }

    public void sendTJEvent(String eventName) {
        // Providers that don't override sendEvent ignore the event.
        freeCoin.sendEvent(eventName);
    }

    // billing //
    public boolean isBillingPurchased(int number) {
        return Billing.isPurchased(number);
    }

    public boolean isBillingSupported() {
        return Billing.isSupported();
    }

    public int getPaymentType() {
        return conf.optInt("payment_type");
    }

    public String paymentJson() {
        // The payment array as JSON text, in billing-number order.
        return conf.optJSONArray("payment").toString();
    }

    public void doBilling(int number) {
        // One item, with no extra.
        doBilling(number, 1, "");
    }

    // billing number n is item n of the config's payment array
    public void doBilling(int number, int num, String extra) {
        // optJSONObject gives null for an index outside the array, whether negative or too large.
        // For example, number 99 against two items fails here: the facade answers onFailure itself
        // and Billing is never called.
        JSONObject item = conf.optJSONArray("payment").optJSONObject(number);
        if (item == null) paymentResult.onFailure(number, "no such item");
        else Billing.pay(number, item.optString("id"), num, extra, paymentResult);
    }

    // Huale rank //
    public void setHualeRank(String category, String name, int points) {
        RankUtil.setRank(category, name, points);
    }

    public void setHualeLevelRank(String category, String name, int points, int gameMode) {
        // Level scores go to a board of their own, so category rules with mode 3 gives board
        // rules_3 and never mixes with the plain rules board.
        RankUtil.setRank(RankUtil.levelBoard(category, gameMode), name, points);
    }

    public void getHualeRank(String tag, int start, int count, boolean weekly, RankUtil.IRankResultListener listener) {
        RankUtil.getRank(tag, start, count, weekly, listener);
    }

    public void getHualeLevelRank(String tag, int start, int count, int gameMode, boolean weekly, RankUtil.IRankResultListener listener) {
        RankUtil.getRank(RankUtil.levelBoard(tag, gameMode), start, count, weekly, listener);
    }

    public void getHualeMyselfRank(String category, String name, boolean weekly, RankUtil.IRankResultListener listener) {
        RankUtil.getMyselfRank(category, name, weekly, listener);
    }

    public long getHualeWeeklyRankLeftTime(String tag) {
        return RankUtil.getWeeklyLeftTime(tag);
    }

    public String getHualeRankTags() {
        // The tag-to-title map as JSON text; its keys are the boards that showHualeRanklist reads.
        return conf.optJSONObject("rank_tags").toString();
    }

    public String getHualeTagTitle(String tag) {
        return conf.optJSONObject("rank_tags").optString(tag);
    }

    // each tag's title, then its top ten as "rank. name score"
    public void showHualeRanklist() {
        final StringBuilder text = new StringBuilder();
        for (Iterator<String> tags = conf.optJSONObject("rank_tags").keys(); tags.hasNext(); ) {
            String tag = tags.next();
            text.append(getHualeTagTitle(tag)).append('\n');
            // RankUtil.getRank calls the listener before it returns, so each tag's lines are
            // appended in order and the dialog built after the loop sees them all; a tag with no
            // entries adds only its title line.
            RankUtil.getRank(tag, 0, 10, false, new RankUtil.IRankResultListener() {
                @Override
                public void onResult(HashMap<String, String>... ranks) {
                    for (HashMap<String, String> r : ranks)
                        text.append(r.get("rank")).append(". ").append(r.get("name")).append(' ').append(r.get("score")).append('\n');
                }
            });
        }
        // trim drops the final newline.
        new AlertDialog.Builder(context).setMessage(text.toString().trim()).show();
    }

    // game services //
    public boolean hasAuthorised() {
        return GameServices.isSignedIn();
    }

    public void signIn() {
        GameServices.signIn();
    }

    public void signOut() {
        GameServices.signOut();
    }

    public void submitScore(String category, long score) {
        GameServices.submitScore(category, score);
    }

    public void showLeaderBoards(String category) {
        GameServices.showLeaderboard(category);
    }

    public void showAllLeaderBoards() {
        GameServices.showLeaderboard(null);
    }

    public void loadAchievements(OnHualeAchievementLoadedListener listener) {
        // Answers synchronously, before this method returns.
        listener.onAchievementsLoaded(GameServices.achievements());
    }

    public void showAchievements() {
        GameServices.showAchievements();
    }

    public void unlockAchievement(String achievementId) {
        GameServices.unlock(achievementId);
    }

    public void revealAchievement(String achievementId) {
        GameServices.reveal(achievementId);
    }

    public void incrementAchievement(String achievementId, int progress) {
        GameServices.increment(achievementId, progress);
    }

    public void saveToCloud(int id, String json) {
        GameServices.save(id, json);
    }

    public void loadFromCloud(int id) {
        String json = GameServices.load(id);
        // A Unity message carries one string, so the id and the data are joined with |; a missing
        // save sends the id and an empty part, as in "1|".
        UnityMassager.Send("OnLoadFromCloudComplete", id + "|" + (json == null ? "" : json));
    }

    // share //
    public void share(boolean capture) {
        // Uses the config's share_title and share_text.
        share(conf.optString("share_title"), conf.optString("share_text"), capture);
    }

    public void share(String title, String text, boolean capture) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(capture ? "image/png" : "text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (capture) {
            try {
                // A failed capture is only printed; the share still goes out, without a stream.
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(capture()));
            } catch (Exception e) {
                PluginUtils.println("capture failed: " + e);
            }
        }
        // The chooser, titled with the share title, lets the person pick the receiving app.
        context.startActivity(Intent.createChooser(send, title));
    }

    // a PNG of the activity's window, in the cache
    private File capture() throws Exception {
        View view = context.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw, which share catches.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The file name never changes, so each capture replaces the last one.
        File file = new File(context.getCacheDir(), "share.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    // MYW //
    public void MYW_submitScore(int score, String msg) {
        Myw.submitScore(score, msg);
    }

    public String MYW_getHistoryBestScore() {
        // Returned as text for Unity, for example "120".
        return String.valueOf(Myw.bestScore());
    }

    public void MYW_submitDynamic(String msg) {
        Myw.post(msg);
    }

    public void MYW_submitAchievement(int achievement, String bonus, String msg) {
        Myw.submitAchievement(achievement, bonus, msg);
    }

    public void MYW_showFloatView(boolean showRanking) {
        // showRanking adds " with ranking" to the request, giving "float view with ranking".
        Myw.show("float view" + (showRanking ? " with ranking" : ""));
    }

    public void MYW_showRank() {
        Myw.show("rank");
    }

    public void MYW_showTheyAlsePlay() {
        Myw.show("they also play");
    }

    public void MYW_showSns() {
        Myw.show("sns");
    }

    public String MYW_getNickName() {
        return Myw.nickName();
    }

    public String MYW_getColorString(String str, String color) {
        // HTML font markup built by plain joining: hi and red give <font color="red">hi</font>.
        return "<font color=\"" + color + "\">" + str + "</font>";
    }

    // tracking: each call is one hit //
    private void hit(String type, Object... fields) {
        // LinkedHashMap keeps insertion order, so type comes first and the other fields follow as
        // passed, as in {type=timing, category=load, interval=1200, ...}.
        LinkedHashMap<String, Object> hit = new LinkedHashMap<String, Object>();
        hit.put("type", type);
        // fields alternates key and value, and each even index must be a String key; a repeated
        // key keeps its first position but takes the later value.
        for (int i = 0; i < fields.length; i += 2) hit.put((String) fields[i], fields[i + 1]);
        Analytics.send(hit);
    }

    public void trackView(String from) {
        hit("view", "screen", from);
    }

    public void trackEvent(String actionName, String label, Long value) {
        // The three-argument form files the event under the app's package name as its category.
        trackEvent(context.getPackageName(), actionName, label, value);
    }

    public void trackEvent(String category, String actionName, String label, Long value) {
        hit("event", "category", category, "action", actionName, "label", label, "value", value);
    }

    public void trackException(String describe, boolean fatal) {
        hit("exception", "description", describe, "fatal", fatal);
    }

    public void trackSocial(String sns, String action, String url) {
        hit("social", "network", sns, "action", action, "target", url);
    }

    public void trackTiming(String title, long intervalInMilliseconds, String actionName, String label) {
        hit("timing", "category", title, "interval", intervalInMilliseconds, "name", actionName, "label", label);
    }

    public void trackTransaction(String id, long total, long nonTotal, long coin) {
        hit("transaction", "id", id, "total", total, "tax", nonTotal, "cost", coin);
    }

    public void trackTransactionItem(String id, long amount, long nonTotal, long coin, String itemName, String itemId, long coinOfItem, long quality, String catalog) {
        hit("item", "id", id, "total", amount, "tax", nonTotal, "cost", coin, "sku", itemName, "name", itemId,
                "price", coinOfItem, "quantity", quality, "category", catalog);
    }

    // lifecycle //
    public void onStart() {
        Analytics.startSession();
    }

    public void onStop() {
        Analytics.stopSession();
    }

    public void onResume(IFreeResultListener listener) {
        // Both lifecycle forwards do nothing when no provider was built; the provider reports
        // credited coins through listener.
        if (freeCoin != null) freeCoin.onResume(listener);
    }

    public void onPause() {
        if (freeCoin != null) freeCoin.onPause();
    }

    public void onDestroy() {
        // The banner is closed first, while ad is still in use; clearing CommonUtil.context
        // afterwards drops its hold on the activity.
        closeBanner();
        CommonUtil.context = null;
    }

    public boolean onQuit() {
        // Always reports true after asking the activity to finish.
        context.finish();
        return true;
    }
}
