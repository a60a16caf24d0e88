/*
 * Configures the ad network SDK once per publisher id and tells each ad adapter when it may start
 * loading. One shared instance keeps the last configured publisher id in mAppId. A request with
 * that same id calls back at once on the caller's thread. Any other id posts configure to the main
 * thread and then, after a delay, stores the id and calls back. Adapters load only inside that
 * callback, so configure has always run before a load starts.
 */
package com.gr.sdk.ad.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;

import java.util.Map;

import mobi.oneway.export.Ad.OnewaySdk;

public class OWInitManager extends ATInitMediation {
    public static final String TAG = OWInitManager.class.getSimpleName();
    /**
     * Publisher id of the last finished configuration, set only when the delayed runnable runs, so
     * any request arriving before then configures again.
     */
    private String mAppId;
    private static OWInitManager sInstance;
    /**
     * Bound to the main looper, so configure and every deferred callback run on the UI thread
     * whichever thread called initSDK.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private OWInitManager() {
    }

    /**
     * Lazily creates the shared instance; the class lock stops two threads from each creating one.
     */
    public synchronized static OWInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new OWInitManager();
        }
        return sInstance;
    }

    @Override
    public synchronized void initSDK(Context context, Map<String, Object> serviceExtras) {
        initSDK(context, serviceExtras, null);
    }

    public synchronized void initSDK(final Context context, Map<String, Object> serviceExtras, final OWInitManager.InitCallback callback) {
        initSDK(context, serviceExtras, false, callback);
    }

    /**
     * Example: with "p1" already stored, a request for "p1" runs onFinish right away. A request
     * for "p2" runs configure on the next main-loop turn, then onFinish 1000 ms later, or with no
     * delay when isSplash is true.
     */
    public void initSDK(final Context context, Map<String, Object> serviceExtras, boolean isSplash, final OWInitManager.InitCallback callback) {
        // A missing key gives null, which fails the isEmpty test and takes the configure branch.
        final String publishId = (String) serviceExtras.get("publisher_id");

        if (!TextUtils.isEmpty(mAppId) && TextUtils.equals(mAppId, publishId)) {
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnewaySdk.configure(context, publishId);
                    mHandler.postDelayed(new Runnable() {
                                             @Override
                                             public void run() {
                                                 // The id is stored only after the delay, so only
                                                 // requests made after this point take the immediate
                                                 // branch.
                                                 mAppId = publishId;
                                                 if (callback != null) {
                                                     callback.onFinish();
                                                 }
                                             }
                                         }
                            , isSplash ? 0 : 1000);
                }
            });
        }
    }

    @Override
    public String getNetworkName() {
        return "OneWay Custom";
    }

    @Override
    public String getNetworkVersion() {
        return OnewaySdk.getVersion();
    }

    interface InitCallback {
        void onFinish();
    }
}
