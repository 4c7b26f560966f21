/*
 * Turns rank maps and achievements into JSON array text for Unity; a null input gives null, and an
 * empty input gives [].
 */
package com.valvolia.utils;

import com.valvolia.achievement.HualeAchievement;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    public static String toJSON(HashMap<String, String>[] maps) {
        if (maps == null) return null;
        JSONArray array = new JSONArray();
        // Each map becomes one object holding the map's keys and values.
        for (HashMap<String, String> map : maps) array.put(new JSONObject(map));
        return array.toString();
    }

    public static String toJSON(HualeAchievement[] achievements) {
        if (achievements == null) return null;
        JSONArray array = new JSONArray();
        try {
            for (HualeAchievement a : achievements)
                array.put(new JSONObject().put("id", a.id).put("state", a.state).put("steps", a.steps));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }
}
