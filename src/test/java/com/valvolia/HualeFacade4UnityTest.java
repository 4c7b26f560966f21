/*
 * Exercises the plug-in end to end under Robolectric, through the Unity-facing HualeFacade4Unity
 * and the native-facing HualeJNI. Each test starts with a fresh activity and a new onCreate. It
 * then checks the Unity messages recorded by UnityPlayer, the lines the services print into
 * Printed, and Android state through shadows. The helpers last, printed and ranks read those
 * records.
 */
package com.valvolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sponsorpay.sdk.android.SponsorPay;
import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayer;
import com.valvolia.free.SponsorpayAd;
import com.valvolia.utils.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.AdNetwork;
import standin.Myw;
import standin.Printed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The plug-in's services, called as a Unity script (or the native game) calls them. */
@RunWith(RobolectricTestRunner.class)
public class HualeFacade4UnityTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared before onCreate, so the start-up message survives for startSendsXData.
        UnityPlayer.messages.clear();
        HualeFacade4Unity.onCreate(activity);
        // Cleared after onCreate, so printed() holds only what the test itself causes.
        Printed.lines.clear();
    }

    // what Unity received last under method, or null
    static String last(String method) {
        String found = null;
        // Each message is object, method, text; later matches overwrite earlier ones, so the
        // newest wins, and other objects are ignored.
        for (String[] m : UnityPlayer.messages) if (m[0].equals("HualeSDK") && m[1].equals(method)) found = m[2];
        return found;
    }

    static String printed() {
        // Printed lines joined by newlines, in the order they were printed.
        return String.join("\n", Printed.lines);
    }

    @Test
    public void startSendsXData() {
        // onCreate tells Unity the xdata object as JSON text.
        assertEquals("{\"channel\":\"huale\",\"version\":\"1.0\"}", last("HualeSdkInitSuccess"));
    }

    @Test
    public void settings() throws Exception {
        assertEquals("huale", HualeFacade4Unity.GetXData("channel"));
        assertEquals("http://localhost:8080/more", HualeFacade4Unity.GetProperty("more_url"));
        // A number in the config reads back as text through GetProperty.
        assertEquals("1", HualeFacade4Unity.GetProperty("payment_type"));
        assertEquals("huale", new JSONObject(HualeFacade4Unity.GetConfData()).getJSONObject("xdata").get("channel"));
        assertTrue(HualeFacade4Unity.IsMusicOn());
        // The native-facing HualeJNI reads the same shared config.
        assertTrue(HualeJNI.isMusicOn());
    }

    @Test
    public void device() {
        // ANDROID_ID and the locale are read on each call, so setting them after onCreate still
        // shows.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
        Locale.setDefault(Locale.FRANCE);
        assertEquals("dev-42", HualeFacade4Unity.GetUniqueIdentifier());
        assertEquals("fr", HualeFacade4Unity.GetLangCode());
        assertEquals("FR", HualeFacade4Unity.GetCountryCode());
    }

    @Test
    public void ads() {
        // Replies carry mode:position ordinals, so 1:2 is the interstitial shown at BOTTOM.
        HualeFacade4Unity.ShowAd(1, 2);
        assertEquals("1:2", last("HualeAdOnShow"));
        HualeFacade4Unity.ShowAd(0, 0);
        // AdNetwork.tap plays a click on the banner shown at 0:0.
        AdNetwork.tap(0);
        assertEquals("0:0", last("HualeAdOnClick"));
        HualeFacade4Unity.HideAd(1);
        // Hiding mode 1 reports the position the interstitial was shown at.
        assertEquals("1:2", last("HualeAdOnHide"));
        HualeFacade4Unity.CloseBanner();
        assertEquals("0:0", last("HualeAdOnHide"));
        // Ads started from the native side send nothing to Unity; only AdNetwork's own prints show
        // them.
        int sent = UnityPlayer.messages.size();
        HualeJNI.showAd(0, 1);
        HualeJNI.closeBanner();
        assertEquals(sent, UnityPlayer.messages.size());
        assertTrue(printed().endsWith("BANNER shown at CENTER\nAdNetwork: BANNER hidden"));
    }

    @Test
    public void moreGames() {
        assertTrue(HualeFacade4Unity.IsHasMoreGame());
        // true opens the URL outside the app as an ACTION_VIEW start.
        HualeFacade4Unity.ShowMoreGame(true);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(HualeFacade4Unity.GetMoreUrl(), view.getDataString());
        HualeFacade4Unity.ShowInWebView("http://localhost:8080/news");
        // The web view is found inside the latest dialog's window, the same way HostExample finds
        // it.
        assertEquals("http://localhost:8080/news",
                shadowOf(HostExample.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void freeCoinsThroughTapjoy() {
        assertTrue(HualeFacade4Unity.HasFreeCoin());
        HualeFacade4Unity.ShowFreeCoin();
        assertTrue(printed().contains("Tapjoy: offer wall shown"));
        assertTrue(printed().contains("action=FREE_COIN, label=TAPJOY_SHOW"));
        TapjoyConnect.earnTapPoints(50);
        HualeFacade4Unity.OnResume();
        // Earned points reach Unity on the next resume, and only once.
        assertEquals("50", last("GetFreeGoldSuccess"));
        UnityPlayer.messages.clear();
        HualeFacade4Unity.OnResume();
        assertNull(last("GetFreeGoldSuccess"));
        // points whose spend fails are credited once, by the resume that spends them
        TapjoyConnect.earnTapPoints(30);
        TapjoyConnect.failNextSpend("network down");
        HualeFacade4Unity.OnResume();
        assertNull(last("GetFreeGoldSuccess"));
        HualeFacade4Unity.OnResume();
        assertEquals("30", last("GetFreeGoldSuccess"));
        // The Tapjoy provider handles sendEvent, so the event shows up in the printed lines.
        HualeFacade4Unity.SendTJEvent("level_done");
        assertTrue(printed().contains("Tapjoy: event level_done sent"));
    }

    @Test
    public void freeCoinsThroughSponsorPay() throws Exception {
        final List<Integer> coins = new ArrayList<Integer>();
        SponsorpayAd sponsorpay = new SponsorpayAd();
        // An empty app id leaves SponsorPay unstarted, and resume then only prints that.
        sponsorpay.load(activity, new JSONObject("{\"sponsorpay_appid\":\"\"}"));
        assertFalse(SponsorPay.isStarted());
        sponsorpay.onResume(coins::add);
        assertTrue(printed().contains("SponsorPay is not started"));
        sponsorpay.load(activity, new JSONObject("{\"sponsorpay_appid\":\"sp-app-1\"}"));
        SponsorPay.earnCoins(30);
        sponsorpay.onResume(coins::add);
        sponsorpay.onResume(coins::add);
        // Coins are reported once; the second resume reports 0.
        assertEquals(List.of(30, 0), coins);
    }

    @Test
    public void billingAnswersUnpaid() {
        HualeFacade4Unity.DoBilling(0);
        // Unpaid billing answers onFailure with the billing number first, as in 0:.
        assertTrue(last("HualePaymentOnFailure").startsWith("0:"));
        HualeFacade4Unity.DoBilling(1, 2, "gift");
        assertTrue(last("HualePaymentOnFailure").startsWith("1:"));
        assertFalse(HualeFacade4Unity.IsBillingPurchased(0));
        Printed.lines.clear();
        // 99 is past the two-item payment array, so the facade fails it itself and Billing prints
        // nothing.
        HualeFacade4Unity.DoBilling(99);
        assertTrue(last("HualePaymentOnFailure").startsWith("99:"));
        assertEquals("", printed());
        assertTrue(HualeFacade4Unity.IsBillingSupported());
        assertEquals(1, HualeFacade4Unity.GetPaymentType());
        assertTrue(HualeFacade4Unity.PaymentJson().contains("coins_500"));
    }

    @Test
    public void billingFromTheNativeGame() {
        System.load(System.getProperty("jni.library"));
        PrintStream out = System.out;
        ByteArrayOutputStream native_ = new ByteArrayOutputStream();
        // The native game's report is read from System.out, so the stream is swapped to capture
        // it; finally restores it even when the call throws.
        System.setOut(new PrintStream(native_, true));
        try {
            HualeJNI.doBilling(0);
        } finally {
            System.setOut(out);
        }
        // Expects the native game's onPaymentResult line for billing 0.
        assertTrue(native_.toString().contains("native game: onPaymentResult ret 2 billing 0"));
    }

    @Test
    public void hualeRanks() throws Exception {
        HualeFacade4Unity.SetHualeRank("coins", "amy", 200);
        HualeFacade4Unity.SetHualeRank("coins", "bob", 300);
        // The higher score ranks first and ranks are 1-based, so bob is 1 and amy is 2.
        HualeFacade4Unity.GetHualeRank("coins", 0, 10, false);
        assertEquals("coins|[{\"score\":\"300\",\"name\":\"bob\",\"rank\":\"1\"},{\"score\":\"200\",\"name\":\"amy\",\"rank\":\"2\"}]",
                last("OnGetHualeRank"));
        HualeFacade4Unity.GetHualeMyselfRank("coins", "amy", true);
        // A myself request replies name|list.
        assertEquals("amy|[{\"score\":\"200\",\"name\":\"amy\",\"rank\":\"2\"}]", last("OnGetHualeMyselfRank"));
        long left = HualeFacade4Unity.GetHualeWeeklyRankLeftTime("coins");
        // The weekly time left must fall within one week, 604,800,000 ms.
        assertTrue(left > 0 && left <= 7 * 24 * 3600 * 1000L);
        assertEquals("{\"score\":\"High score\",\"level\":\"Level\"}", HualeFacade4Unity.GetHualeRankTags());
        assertEquals("Level", HualeFacade4Unity.GetHualeTagTitle("level"));
    }

    // ranking's json for one request
    private static JSONArray ranks(String method) throws Exception {
        String reply = last(method);
        // Drops the tag or name before the first |, so coins|[...] leaves only the array.
        return new JSONArray(reply.substring(reply.indexOf('|') + 1));
    }

    @Test
    public void rankRules() throws Exception {
        HualeFacade4Unity.SetHualeRank("rules", "amy", 300);
        // amy is sent twice; the board keeps one entry for her, so the weekly list below has three
        // players and leads with her 300.
        HualeFacade4Unity.SetHualeRank("rules", "amy", 100);
        HualeFacade4Unity.SetHualeRank("rules", "bob", 200);
        HualeFacade4Unity.SetHualeRank("rules", "cat", 100);
        // Mode 3 goes to board rules_3, not to rules.
        HualeFacade4Unity.SetHualeLevelRank("rules", "dan", 900, 3);
        // Start 1 and count 1 select the second place alone: bob with 200.
        HualeFacade4Unity.GetHualeRank("rules", 1, 1, false);
        JSONArray slice = ranks("OnGetHualeRank");
        assertEquals(1, slice.length());
        assertEquals("bob", slice.getJSONObject(0).get("name"));
        HualeFacade4Unity.GetHualeRank("rules", 0, 10, true);
        assertEquals("300", ranks("OnGetHualeRank").getJSONObject(0).get("score"));
        assertEquals(3, ranks("OnGetHualeRank").length());
        HualeFacade4Unity.GetHualeLevelRank("rules", 0, 10, 3, false);
        assertEquals("dan", ranks("OnGetHualeLevelRank").getJSONObject(0).get("name"));
        assertEquals(1, ranks("OnGetHualeLevelRank").length());
        // A player not on the board gets an empty list.
        HualeFacade4Unity.GetHualeMyselfRank("rules", "zed", false);
        assertEquals("zed|[]", last("OnGetHualeMyselfRank"));
    }

    @Test
    public void rankListScreen() {
        HualeFacade4Unity.SetHualeRank("score", "eve", 70);
        // The level tag has no entries here, so the dialog ends with its title.
        HualeFacade4Unity.ShowHualeRanklist();
        String shown = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(shown, shown.startsWith("High score\n1. eve 70\n") && shown.endsWith("Level"));
    }

    @Test
    public void dialogs() {
        // An empty title shows no dialog at all.
        HualeFacade4Unity.ShowAlertDialog("", "no title", "OK", "Yes", "No", true);
        assertNull(ShadowDialog.getLatestDialog());
        HualeFacade4Unity.ShowAlertDialog("Rate", "Like it?", "Later", "Yes", "No", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button is the left one; idling delivers its Unity message.
        ShadowLooper.idleMainLooper();
        assertEquals("left", last("OnAlertDlgBtnClick"));
        HualeFacade4Unity.Toast("Saved!", false);
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInAndLeaderboards() {
        HualeFacade4Unity.SignOut();
        assertFalse(HualeFacade4Unity.HasAuthorised());
        HualeFacade4Unity.SubmitScore("board", 900);
        // A score sent while signed out is refused with a print.
        assertTrue(printed().contains("submitScore refused, signed out"));
        HualeFacade4Unity.SignIn();
        assertTrue(HualeFacade4Unity.HasAuthorised());
        HualeFacade4Unity.SubmitScore("board", 500);
        HualeFacade4Unity.SubmitScore("board", 300);
        HualeFacade4Unity.ShowLeaderBoards("board");
        // The board keeps the best score, 500, not the later 300.
        assertTrue(printed().endsWith("leaderboard board: 500"));
    }

    @Test
    public void achievementsAndCloud() throws Exception {
        HualeFacade4Unity.SignIn();
        HualeFacade4Unity.UnlockAchievement("a1");
        HualeFacade4Unity.RevealAchievement("a2");
        HualeFacade4Unity.IncrementAchievement("a3", 2);
        HualeFacade4Unity.IncrementAchievement("a3", 2);
        HualeFacade4Unity.LoadAchievements();
        assertEquals("[{\"id\":\"a1\",\"state\":\"unlocked\",\"steps\":0},{\"id\":\"a2\",\"state\":\"revealed\",\"steps\":0},"
                + "{\"id\":\"a3\",\"state\":\"revealed\",\"steps\":4}]", last("OnLoadAchievementsComplete"));
        HualeFacade4Unity.SaveToCloud(1, "{\"coins\":5}");
        HualeFacade4Unity.LoadFromCloud(1);
        // The cloud reply joins id and data with |.
        assertEquals("1|{\"coins\":5}", last("OnLoadFromCloudComplete"));
    }

    @Test
    public void share() throws Exception {
        HualeFacade4Unity.Share("Hi", "hello", false);
        // The SEND intent arrives wrapped in a chooser.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Hi", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
        // The native side's share(true) uses the config text and attaches a screenshot.
        HualeJNI.share(true);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and play with me!", send.getStringExtra(Intent.EXTRA_TEXT));
        byte[] png = Files.readAllBytes(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
        // Bytes 1 to 3 of any PNG file read PNG.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
    }

    @Test
    public void mywSocial() {
        Myw.signIn("amy");
        assertEquals("amy", HualeFacade4Unity.GetNickName());
        HualeFacade4Unity.MYW_SubmitScore(120, "a");
        HualeFacade4Unity.MYW_SubmitScore(80, "b");
        // The best score stays 120 after a lower 80.
        assertEquals("120", HualeFacade4Unity.MYW_GetHistoryBestScore());
        HualeFacade4Unity.MYW_SubmitAchievement(4, "10 coins", "first win");
        HualeFacade4Unity.MYW_ShowFloatView(true);
        assertTrue(printed().endsWith("MYW: amy posts achievement 4 10 coins first win\nMYW: shows float view with ranking"));
        assertEquals("<font color=\"red\">hi</font>", HualeFacade4Unity.MYW_GetColorString("hi", "red"));
    }

    @Test
    public void tracking() {
        HualeFacade4Unity.OnStart();
        HualeFacade4Unity.TrackEvent("a", "b", 5L);
        HualeFacade4Unity.TrackTiming("load", 1200, "level1", "cold");
        HualeFacade4Unity.OnStop();
        // Without a category the event is filed under the package name, and each hit prints its
        // fields in insertion order.
        assertEquals("Analytics: session start\n"
                + "Analytics: hit {type=event, category=" + activity.getPackageName() + ", action=a, label=b, value=5}\n"
                + "Analytics: hit {type=timing, category=load, interval=1200, name=level1, label=cold}\n"
                + "Analytics: session stop", printed());
    }

    @Test
    public void lifecycleEnds() {
        HualeFacade4Unity.OnDestroy();
        // OnDestroy clears CommonUtil.context; OnQuit then returns true and finishes the activity.
        assertNull(CommonUtil.context);
        assertTrue(HualeFacade4Unity.OnQuit());
        assertTrue(activity.isFinishing());
    }
}
