// Stand-in for the Aliyun player's PrivateService (video cloud encryption, not served here): nothing is decrypted here.
package com.aliyun.private_service;

import android.content.Context;

public final class PrivateService {
    private PrivateService() {}

    public static void initService(Context context, String encryptFilePath) {}
}
