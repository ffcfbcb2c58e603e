package Utils;

import com.android.volley.VolleyError;

/**
 * Callback of the Global requests: the result comes back with a tag that tells the caller how to
 * cast it.
 */
public interface ApiInterface {
    void requestCompleted(Object response, String type);

    void requestError(VolleyError error);
}
