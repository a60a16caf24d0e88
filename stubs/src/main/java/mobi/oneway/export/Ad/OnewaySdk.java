// Stand-in for the OneWay ad SDK (mobi.oneway): keeps the publisher id set by configure; the ads
// of this package answer on the main looper and fail while no publisher id is configured.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import mobi.oneway.export.enums.OnewaySdkError;

public class OnewaySdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static String publisherId;

    public static void configure(Context context, String publisherId) {
        Log.i("SdkStub", "OnewaySdk.configure publisherId=" + publisherId);
        OnewaySdk.publisherId = publisherId;
    }

    public static String getVersion() {
        return "stub-1.0";
    }

    /**
     * Why a load of this slot fails now, or null when it can load.
     */
    static OnewaySdkError loadError(String slotId) {
        if (TextUtils.isEmpty(publisherId)) {
            return OnewaySdkError.NOT_INITIALIZED;
        }
        if (TextUtils.isEmpty(slotId)) {
            return OnewaySdkError.INVALID_SLOT_ID;
        }
        return null;
    }
}
