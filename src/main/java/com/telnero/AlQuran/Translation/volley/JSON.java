/*
 * Turns the media library's JSON answers into bean lists. The status and array getters pick fields
 * out of a whole response, and the list builders turn one such array into CategoryMedia or Media
 * objects. The filtered category builder parses the full array again and keeps only the children
 * of one parent.
 */
package com.telnero.AlQuran.Translation.volley;

import com.telnero.AlQuran.Translation.model.Media;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the media library's answers: {"status", "categoryResponses": [...]} for the categories of
 * an app and {"status", "appListMediaResponses": [...]} for a page of its clips.
 */
public class JSON {

    public static int getJSONResponseStatus(JSONObject response) throws JSONException {
        // Throws JSONException when status is absent or not a number, instead of returning a
        // default.
        return response.getInt("status");
    }

    public static JSONArray getCategoriesJSONArray(JSONObject response) throws JSONException {
        return response.getJSONArray("categoryResponses");
    }

    public static JSONArray getMediaJSONArray(JSONObject response) throws JSONException {
        return response.getJSONArray("appListMediaResponses");
    }

    public static List<CategoryMedia> getCategoryMediaBeanListFromJSONArray(JSONArray array) throws JSONException {
        List<CategoryMedia> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            CategoryMedia category = new CategoryMedia();
            // Id and name are required: a missing one throws, and the whole list is lost; the
            // other fields fall back to defaults.
            category.setId(item.getInt("id"));
            category.setValue(item.getString("name"));
            // optInt gives 0 when parentId is absent, so such a category counts as a child of 0.
            category.setParentid(item.optInt("parentId"));
            category.setMediaCount(item.optInt("countMedia"));
            // Type falls back to mediaType, and to an empty string when both are missing.
            category.setType(item.optString("type", item.optString("mediaType")));
            list.add(category);
        }
        return list;
    }

    /** The categories whose parent is the given category id. */
    public static List<CategoryMedia> getCategoryMediaBeanListFromJSONArray(JSONArray array, String parentId) throws JSONException {
        List<CategoryMedia> list = new ArrayList<>();
        for (CategoryMedia category : getCategoryMediaBeanListFromJSONArray(array)) {
            // Compared as text, so a parentId of "7" matches parentid 7, while "07" or null never
            // match.
            if (String.valueOf(category.getParentid()).equals(parentId)) {
                list.add(category);
            }
        }
        return list;
    }

    public static List<Media> getMediaBeanListFromJSONArray(JSONArray array) throws JSONException {
        List<Media> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Media media = new Media();
            media.setId(item.getInt("id"));
            // isNull is true for a missing key as well as a JSON null; the title then comes from
            // nameInRoman, or is empty if that is absent too.
            media.setTitle(item.isNull("nameInNative") ? item.optString("nameInRoman") : item.getString("nameInNative"));
            // a clip without a file gives the text "null", which the screens skip
            media.setUrl(item.optString("mediaUrl"));
            media.setAudioUrl(item.optString("audioUrl"));
            media.setFileType(item.optString("fileType"));
            media.setThumbnailUrl(item.optString("thumbnailUrl"));
            media.setDuration(item.optString("duration"));
            list.add(media);
        }
        return list;
    }
}
