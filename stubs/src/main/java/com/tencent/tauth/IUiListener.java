// Stand-in for the QQ Connect SDK (com.tencent.tauth): the answer listener, exactly the three
// methods the tree implements.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
