/*
 * Drives the plug-in from a text script under Robolectric. run reads each line, splits it into
 * words, hands them to call and prints any failure, then drains the main looper so posted UI work
 * finishes before the next line. call resolves a class and a public static method by name and
 * argument count, converts the string arguments and prints the result. The other static methods
 * are script targets too: they inspect dialogs, started activities, toasts and the finishing state
 * through Robolectric shadows, all on the one shared activity.
 */
package com.valvolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host example: Robolectric plays Android, and this class plays Unity's script bridge and the
 * native game. It runs the calls of the file that -Dcalls names, one a line ("Class.method args";
 * a quoted argument may hold spaces), invoking the public static method of that name and argument
 * count as Unity's bridge does, and prints what it returns. Classes are looked up under
 * com.valvolia, standin and as written; the static methods below let the person look and tap.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Built once by run and shared with call and with the inspection methods, which are static so
     * the script can reach them.
     */
    private static Activity activity;

    @Test
    public void run() throws Exception {
        // Loaded before any call, so native methods reached from the script resolve.
        System.load(System.getProperty("jni.library"));
        // Android log output goes to the console alongside the results.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fixed ANDROID_ID makes GetUniqueIdentifier give the same answer on every run.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Blank lines and lines starting with # are skipped.
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            List<String> words = new ArrayList<String>();
            // A quoted run becomes one word without its quotes, so Toast "Saved it" false gives
            // the words Toast, Saved it and false; "" gives an empty word.
            Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
            while (m.find()) words.add(m.group(1) != null ? m.group(1) : m.group(2));
            try {
                // The first word is Class.method; the rest are its arguments.
                call(words.get(0), words.subList(1, words.size()));
            } catch (Throwable e) {
                // An InvocationTargetException is unwrapped to the method's own exception, and the
                // script goes on with the next line.
                System.out.println("= failed: " + (e.getCause() != null ? e.getCause() : e));
            }
            // Runs work posted to the UI thread, such as showInWebView's dialog or a button
            // handler.
            ShadowLooper.idleMainLooper();
        }
    }

    private static void call(String target, List<String> args) throws Exception {
        // The last dot splits class from method, so utils.PluginUtils.println looks up the class
        // utils.PluginUtils.
        int dot = target.lastIndexOf('.');
        Class<?> type = null;
        // Prefixes are tried in order and the first that names a class wins, so HualeFacade4Unity
        // becomes com.valvolia.HualeFacade4Unity.
        for (String prefix : new String[]{"com.valvolia.", "standin.", ""}) {
            try {
                type = Class.forName(prefix + target.substring(0, dot));
                break;
            } catch (ClassNotFoundException e) {
                // next prefix
            }
        }
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // A leading Activity parameter is filled from the shared activity and isn't counted
            // against the script's words, so onCreate needs none.
            int given = params.length > 0 && params[0] == Activity.class ? 1 : 0;
            // Among overloads with the same name and count, whichever getMethods lists first is
            // used.
            if (!method.getName().equals(target.substring(dot + 1)) || params.length != args.size() + given) continue;
            Object[] values = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                String arg = i < given ? null : args.get(i - given);
                Class<?> p = params[i];
                // Only int, long, Long and boolean are converted, and every other type gets the
                // word as a String; a word that isn't a number throws, which run reports.
                values[i] = p == Activity.class ? activity : p == int.class ? Integer.valueOf(arg)
                        : p == long.class || p == Long.class ? Long.valueOf(arg)
                        : p == boolean.class ? Boolean.valueOf(arg) : arg;
            }
            // Static methods only: invoke gets no receiver.
            Object result = method.invoke(null, values);
            // Void methods print nothing; the others print "= " and the value.
            if (method.getReturnType() != void.class) System.out.println("= " + result);
            return;
        }
        // Reached when no method matched both name and count.
        throw new NoSuchMethodException(target + " with " + args.size() + " arguments");
    }

    /** The person reads the dialog on screen (an alert, or the page of a WebView) and closes it. */
    public static void dialog() {
        Dialog dialog = read();
        // Only a dialog that is still showing is closed.
        if (dialog != null) dialog.dismiss();
    }

    /** The person reads the alert on screen and taps its left button. */
    public static void tapLeft() {
        ((AlertDialog) read()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click handler may post work, and idling delivers it, such as the Unity message for
        // the button.
        ShadowLooper.idleMainLooper();
    }

    private static Dialog read() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was already dismissed counts as none.
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("screen: no dialog");
            return null;
        }
        if (dialog instanceof AlertDialog) {
            System.out.println("screen: dialog \"" + shadowOf((AlertDialog) dialog).getTitle() + "\"\n"
                    + shadowOf((AlertDialog) dialog).getMessage());
        } else {
            // A dialog that isn't an alert is taken to hold a WebView, as showInWebView builds it.
            WebView web = webView(dialog.getWindow().getDecorView());
            System.out.println("screen: dialog with a WebView on " + shadowOf(web).getLastLoadedUrl());
        }
        return dialog;
    }

    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        // Searches depth-first; a view that isn't a ViewGroup ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Prints the activities started since the last look (a chooser's intent inside it). */
    public static void started() {
        // getNextStartedActivity consumes each start, so a later call shows only newer ones.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // A chooser is replaced by the intent it wraps, so the SEND action and its extras are
            // what gets printed.
            if (Intent.ACTION_CHOOSER.equals(i.getAction())) i = i.getParcelableExtra(Intent.EXTRA_INTENT);
            StringBuilder extras = new StringBuilder();
            Bundle bundle = i.getExtras();
            for (String key : bundle == null ? new ArrayList<String>() : bundle.keySet())
                extras.append(' ').append(key).append('=').append(bundle.get(key) instanceof Uri
                        ? bundle.get(key) + " (a file of " + new File(((Uri) bundle.get(key)).getPath()).length() + " bytes)"
                        : bundle.get(key));
            System.out.println("started: " + i.getAction() + " " + i.getData() + extras);
        }
    }

    public static void toast() {
        System.out.println("screen: toast " + ShadowToast.getTextOfLatestToast());
    }

    public static boolean finishing() {
        // Lets a script confirm that OnQuit finished the activity.
        return activity.isFinishing();
    }
}
