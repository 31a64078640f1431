// Stand-in for X5's SslError (Tencent TBS is not used here): passed along, never read by the app.
package com.tencent.smtt.export.external.interfaces;

/**
 * Declares nothing, whereas X5's SslError also gives the primary error, certificate and URL.
 */
public interface SslError {
}
