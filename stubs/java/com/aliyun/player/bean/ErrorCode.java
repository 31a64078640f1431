// Stand-in for the Aliyun player's ErrorCode (video cloud SDK, not served here): only a type in callbacks.
package com.aliyun.player.bean;

public enum ErrorCode {
}
