// Stand-in for the TouTiao / Ocean Engine AppLog SDK (com.bytedance.applog): OAID observer.
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
