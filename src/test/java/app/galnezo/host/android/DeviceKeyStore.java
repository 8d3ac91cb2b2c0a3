/*
 * Provides a JCE provider named "AndroidKeyStore" with a KeyStore type and an AES KeyGenerator
 * that share one map from alias to secret key. A key generated through the Generator is stored
 * under its spec's alias, so any Store made by the same provider can read, list or delete it at
 * once. install() must run before code looks up the provider. Each call starts a fresh provider
 * with an empty map, and nothing is written anywhere.
 */
package app.galnezo.host.android;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's key store ("AndroidKeyStore"), which Robolectric lacks: a KeyStore that
 * holds the secret keys its KeyGenerator made under the alias of their KeyGenParameterSpec, for this
 * run only (the keys a test made go with the next install, as its preferences do).
 */
public final class DeviceKeyStore extends Provider {
    /**
     * Shared by every Store and Generator this provider creates. It is dropped when install()
     * replaces the provider.
     */
    private final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "the device's key store (stand-in)");
        // newInstance is overridden so each engine gets the shared map. The default would
        // reflectively look for a no-argument constructor, which Store and Generator lack.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(keys);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator(keys);
            }
        });
    }

    /** Puts a new, empty key store in the place of the device's. */
    public static void install() {
        // Removing first is needed because addProvider does nothing while a provider of the same
        // name is already registered.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new DeviceKeyStore());
    }

    static final class Store extends java.security.KeyStoreSpi {
        private final Map<String, SecretKey> keys;

        Store(Map<String, SecretKey> keys) {
            this.keys = keys;
        }

        /**
         * The password is ignored, and an alias never set gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Only secret keys fit the map; any other key type fails the cast with a
         * ClassCastException.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
        @Override public int engineSize() { return keys.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        /**
         * The stream is ignored, so KeyStore.load(null) only marks the store usable and keeps the
         * keys already in the map.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    static final class Generator extends KeyGeneratorSpi {
        private final Map<String, SecretKey> keys;
        private String alias;
        private int bits;
        private SecureRandom random = new SecureRandom();

        Generator(Map<String, SecretKey> keys) {
            this.keys = keys;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // A KeyGenParameterSpec (read by name: each Robolectric sandbox loads its own class).
            try {
                // Both getters are looked up by name on whatever class params has. getKeySize
                // returns an int, which invoke boxes to Integer.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                bits = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a KeyGenParameterSpec", e);
            }
            if (random != null) this.random = random;
        }

        /**
         * Without a spec there is no alias, so these init forms are refused outright.
         */
        @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("the key store needs a KeyGenParameterSpec"); }
        @Override protected void engineInit(int keysize, SecureRandom random) { throw new IllegalStateException("the key store needs a KeyGenParameterSpec"); }

        @Override
        protected SecretKey engineGenerateKey() {
            // A size of zero or less falls back to 256 bits, giving 32 bytes; a 128-bit spec gives
            // 16 bytes.
            byte[] bytes = new byte[(bits > 0 ? bits : 256) / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating again under the same alias replaces the earlier key for every Store.
            keys.put(alias, key);
            return key;
        }
    }
}
