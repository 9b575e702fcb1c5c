/*
 * Holds the fields of one ET device registration and turns them into a JSON object. Callers fill
 * the fields through the setters, then pass the object to the static getJSONObj, which writes each
 * field under its JSON key and the tags as an array.
 */
package com.ellato.android.library.helpers.push.models;

import com.ellato.android.library.helpers.log.HSNLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ETRegistration {

    private static final String LOG_TAG = "LOG_TAG";

    private static final String JSON_PLATFORM = "platform";
    private static final String JSON_PLATFORM_VERSION = "platform_version";
    private static final String JSON_DEVICE_ID = "deviceID";
    private static final String JSON_ET_APPID = "etappid";
    private static final String JSON_DEVICE_TOKEN = "device_token";
    private static final String JSON_TAGS = "tags";
    private static final String JSON_DST = "dst";

    /**
     * Fixed at "ANDROID"; there is no setter for it.
     */
    String _platform = "ANDROID";
    String _platformVersion;
    String _deviceId;
    String _etAppId;
    String _deviceToken;
    ArrayList<String> _tags;
    /**
     * Kept as a string, not a boolean, and written unchanged under the "dst" key.
     */
    String _isDst;

    public String getPlatform() {
        return _platform;
    }

    public String getPlatformVersion() {
        return _platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        _platformVersion = platformVersion;
    }

    public String getDeviceId() {
        return _deviceId;
    }

    public void setDeviceId(String deviceId) {
        this._deviceId = deviceId;
    }

    public String getEtAppId() {
        return _etAppId;
    }

    public void setEtAppId(String etAppId) {
        this._etAppId = etAppId;
    }

    public String getDeviceToken() {
        return _deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this._deviceToken = deviceToken;
    }

    public String getIsDst() { return _isDst; }

    public void setIsDst(String isDst) { this._isDst = isDst; }

    public ArrayList<String> getTags() {
        return _tags;
    }

    public void setTags(ArrayList<String> tags) {
        this._tags = tags;
    }

    /**
     * Tags must be set before this call, because the loop walks the list with no null check.
     * JSONObject.put with a null value leaves that key out, so an unset string field is simply
     * absent from the result.
     */
    public static JSONObject getJSONObj(ETRegistration etReg)
    {
        JSONObject jsonObj = new JSONObject();

        try {

            jsonObj.put(JSON_PLATFORM_VERSION, etReg.getPlatformVersion());
            jsonObj.put(JSON_DEVICE_ID, etReg.getDeviceId());
            jsonObj.put(JSON_ET_APPID, etReg.getEtAppId());
            jsonObj.put(JSON_DEVICE_TOKEN, etReg.getDeviceToken());
            jsonObj.put(JSON_DST, etReg.getIsDst());
            jsonObj.put(JSON_PLATFORM, etReg.getPlatform());

            JSONArray jsonArray = new JSONArray();
            ArrayList<String> tags = etReg.getTags();

            // Copied in list order; an empty list gives an empty "tags" array.
            for(String tag : tags){
                jsonArray.put(tag);
            }

            jsonObj.put(JSON_TAGS, jsonArray);

        }
        catch (JSONException ex)
        {
            // The error is only logged; keys written before the failure stay in the returned
            // object.
            HSNLog.logErrorMessage2(LOG_TAG, ex);
        }

        return jsonObj;
    }
}
