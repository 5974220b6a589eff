package com.cyroza.engine.sslstrip;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates against the platform's trust store. A rejected chain fails with a
 * message containing "certification"; if the platform's trust manager can't be had, every check
 * fails with "reflectException" (SslStripChecker then falls back to checkCertificateError).
 */
final class PlatformTrustManager implements X509TrustManager {
    private final X509TrustManager platform = findPlatformTrustManager();

    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
        }
        // Any failure, or no X509 manager, leaves platform null, and then every check fails with
        // "reflectException".
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platform == null) {
            throw new CertificateException("reflectException");
        }
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platform == null) {
            throw new CertificateException("reflectException");
        }
        try {
            platform.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            // The prefix puts "certification" in the message, which the class comment ties to a
            // rejected chain. Keep it.
            throw new CertificateException("certification not trusted: " + e.getMessage(), e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Always empty, whatever the platform manager accepts.
        return new X509Certificate[0];
    }
}
