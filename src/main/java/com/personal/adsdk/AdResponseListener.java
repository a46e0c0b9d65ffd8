/*
 * Callback interface with five methods: start, a JSON response, success, and failure or warning
 * messages.
 */
package com.personal.adsdk;

import org.json.JSONObject;

public interface AdResponseListener {

    public void onStart();

    public void onResponse(JSONObject jsonObject);

    public void onSuccess();

    public void onFailure(String message);

    public void onWarning(String message);


}
