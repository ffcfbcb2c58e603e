/*
 * Application subclass that holds state for the whole process. onCreate stores the instance,
 * builds the SessionManager and initializes the tracking library; screens then reach the session
 * values, the Volley queue and the image loader through getInstance. The queue and the loader are
 * created on first use and reused, and the loader sends its network work through that same queue.
 * Most getters read one key from the session's user details.
 */
package com.welderio.school.successhighschool;

import Utils.SessionManager;

import android.app.Application;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.dranetec.lib.DraneTec;

/**
 * The application: one session, one Volley queue and image loader for every screen. The session
 * getters return "" for anything not stored.
 */
public class AppController extends Application {
    /**
     * Set in onCreate; null before the application has been created.
     */
    private static AppController mInstance;
    private SessionManager sessionManager;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sessionManager = new SessionManager(this);
        // The tracking library's key is a setting, like the server addresses.
        DraneTec.initialize(this, System.getProperty("dranetec.publishableKey"));
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public RequestQueue getRequestQueue() {
        // Built from the application context, so the queue holds no activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // With the default size measure each bitmap counts as one entry, so at most 20
                // images are kept and the least recently used is evicted first.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    private String get(String key) {
        // Fetches the session's user details map on every call and looks up the key; each getter
        // below is one such lookup.
        return sessionManager.getUserDetails().get(key);
    }

    /** The state picked on StatesActivity. */
    public String getStateId() {
        // Read from the default shared preferences rather than the session details; "" when no
        // state has been saved.
        return PreferenceManager.getDefaultSharedPreferences(this).getString("STATE_ID", "");
    }

    public String getUserType() {
        return get(SessionManager.KEY_USER_TYPE);
    }

    public String getSchoolName() {
        return get(SessionManager.TAG_SCHOOLNAME);
    }

    public String getUserName() {
        return get(SessionManager.TAG_USERNAME);
    }

    public String getSectionName() {
        return get(SessionManager.TAG_SECTION_NAME);
    }

    public String getadminrollName() {
        return get(SessionManager.TAG_ROLENAME);
    }

    public String getfirstsubject() {
        return get(SessionManager.TAG_FIRSTSUBJECT);
    }

    public String getsecondsubject() {
        return get(SessionManager.TAG_SECONDSUBJECT);
    }

    public String getEmpId() {
        return get(SessionManager.TAG_EMPID);
    }

    public String getSchoolID() {
        return get(SessionManager.TAG_SCHOOLID);
    }

    public String getPhoto() {
        return get(SessionManager.TAG_PHOTO);
    }

    public String getClassTeacher() {
        return get(SessionManager.TAG_IS_CLASS_TACHER);
    }

    public String getPhone() {
        return get(SessionManager.TAG_PHONE);
    }

    public String getAttendanceType() {
        return get(SessionManager.TAG_ATTENDANCE_TYPE);
    }

    public String getStudentId() {
        return get(SessionManager.TAG_STUDENT_ID);
    }

    public String getParentId() {
        return get(SessionManager.TAG_PARENT_ID);
    }

    public String getSEctionID() {
        return get(SessionManager.TAG_SECTION_ID);
    }

    public String getClassId() {
        return get(SessionManager.TAG_CLASSID);
    }

    public String getAcadmicYear() {
        // Read through its own SessionManager method rather than the details map.
        return sessionManager.getAcadmicYear();
    }
}
