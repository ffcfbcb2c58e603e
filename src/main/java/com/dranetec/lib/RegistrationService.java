/*
 * Handles each start intent on the IntentService worker thread. It initializes the SDK singleton
 * with the application context, returns early if validation reports an error, and otherwise queues
 * a POST of the user id and the current Firebase token. The request runs on the shared Volley
 * queue, so onHandleIntent returns before the reply arrives, and the result is only logged.
 */
package com.dranetec.lib;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.dranetec.lib.internal.common.HTConstants;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.network.DraneTecNetworkRequest;
import com.dranetec.lib.internal.common.network.DraneTecPostRequest;
import com.dranetec.lib.internal.common.network.HTNetworkResponse;
import com.dranetec.lib.internal.common.util.ValidationUtil;

/**
 * Posts the device's push token for the current user, on the IntentService worker thread.
 */
public class RegistrationService extends IntentService {

    private static final String TAG = "RegistrationService";

    public RegistrationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DraneTecImpl.getInstance().initialize(getApplicationContext(), null);
        // A non-null result means the SDK is not ready to post, so no request is made.
        if (ValidationUtil.getValidationError(this, null, null) != null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("user_id", DraneTec.getUserId());
        // FirebaseInstanceId.getToken returns null while no token has been generated yet; Gson
        // then writes registration_id as JSON null.
        body.addProperty("registration_id", FirebaseInstanceId.getInstance().getToken());
        DraneTecImpl.getInstance().networkManager.execute(this, new DraneTecPostRequest<>(HTConstants.POST_REGISTRATION_TOKEN_TAG, this,
                BuildConfig.CORE_API_BASE_URL + HTConstants.POST_REGISTRATION_TOKEN_URL,
                DraneTecNetworkRequest.HTNetworkClient.HT_NETWORK_CLIENT_HTTP, body.toString(), JsonObject.class,
                new HTNetworkResponse.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        HTLog.i(TAG, "Registration token posted");
                    }
                }, new HTNetworkResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        HTLog.e(TAG, "Registration token not posted: " + error);
                    }
                }));
    }
}
