// Stand-in for RxPermissions (not served here): answers from the real permission state, asking the user
// through the activity's result registry when something is not granted yet.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            // An empty permission list gives true here, whereas RxPermissions throws
            // IllegalArgumentException for an empty request.
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register(
                    "RxPermissions#" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher.get().unregister();
                        boolean granted = true;
                        for (String permission : permissions) {
                            Boolean answer = result.get(permission);
                            if (answer == null || !answer) granted = false;
                        }
                        emitter.onNext(granted);
                        emitter.onComplete();
                    }));
            launcher.get().launch(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
