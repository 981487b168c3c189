// 替身：androidx.viewbinding（Google 仓库的 AAR，Maven Central 不提供）。检入的 databinding 类只实现 getRoot()。
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
