// Stand-in for X5's SslErrorHandler (Tencent TBS, a downloaded browser core, is not used here).
package com.tencent.smtt.export.external.interfaces;

/**
 * Only cancel is declared, so a client cannot go on past the error, whereas X5's handler also has
 * proceed.
 */
public interface SslErrorHandler {
    void cancel();
}
