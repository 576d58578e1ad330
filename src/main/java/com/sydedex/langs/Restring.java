/*
 * Looks up translated text in the Translation stored through CommonData, falling back to the app's
 * string resources. getLocalizedString uses a resource id's entry name as the key, getTranslation
 * takes the key directly, and saveTranslation replaces the stored keys for later lookups.
 */
package com.sydedex.langs;

import android.content.Context;
import android.text.TextUtils;

import com.sydedex.database.CommonData;

import java.util.Map;

public class Restring {

    public static String getLocalizedString(Context context, int resId) {
        if (context == null) {
            return "";
        }
        String xmlName = context.getResources().getResourceEntryName(resId);

        String translation = "";

        Map<String, String> map = getTranslationMap(context);

        if(map != null){
            translation = map.get(xmlName);
        }

        // A missing or empty translation falls back to context.getString, so an entry with no
        // stored key still shows the resource text.
        return TextUtils.isEmpty(translation) ? context.getString(resId) : translation;
    }

    public static String getTranslation(String key) {
        Map<String, String> map = getTranslationMap(null);
        // An absent key gives null here, while no stored Translation gives an empty string.
        return (map != null) ? map.get(key) : "";
    }

    private static Map<String, String> getTranslationMap(Context context){

        Translation translation = CommonData.getLangKeys() ;
        if(translation == null){
            return null ;
        }

        return translation.getBusinessData();
    }

    public static void saveTranslation(Translation translation) {
        CommonData.saveLangKeys(translation);
    }
}
